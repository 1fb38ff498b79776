/*
 * Fills the hero detail screen from messages. Message 100 carries a Bundle of hero fields, which
 * is stored on the activity, bound into texts, progress bars and images, and used to attach a
 * listener to each section button. After that, the loading tip is hidden and the content shown.
 * Message 3 shows a failure toast and hides both the tip and the content. Every other code is
 * ignored. The section listeners read the stored bundle back through this handler, so they work
 * only after message 100 has run.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.listing.ImageDownloadTask;

class HeroDetailHandler extends Handler {
	final HeroDetailActivity activity;

	HeroDetailHandler(HeroDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 100:
			// Stored first, because the listeners attached below copy these extras into the
			// intents they start.
			this.activity.extras = ((Bundle) msg.obj);
			this.activity.nameText = ((TextView) this.activity
					.findViewById(R.id.detailtitleHero));
			this.activity.nameText.setText(this.activity.extras
					.getString("title"));
			this.activity.priceText = ((TextView) this.activity
					.findViewById(R.id.price));
			// Shows the price_score and price_rmb values on one line, over a background drawn at
			// alpha 100 of 255.
			this.activity.priceText.setText("金币 :"
					+ this.activity.extras.getString("price_score") + "  点卷 :"
					+ this.activity.extras.getString("price_rmb"));
			this.activity.priceText.setBackgroundResource(R.drawable.priceyuan);
			this.activity.priceText.getBackground().setAlpha(100);
			this.activity.heroNameText = ((TextView) this.activity
					.findViewById(R.id.heroName));
			this.activity.heroNameText.setText(this.activity.extras
					.getString("title")
					+ "  "
					+ this.activity.extras.getString("name_c"));
			this.activity.tagsText = ((TextView) this.activity
					.findViewById(R.id.detailfil));
			this.activity.tagsText.setText(this.activity.extras
					.getString("tags"));
			this.activity.lifeText = ((TextView) this.activity
					.findViewById(R.id.life));
			this.activity.lifeText.setText("防御:"
					+ this.activity.extras.getString("life"));
			this.activity.lifeBar = ((ProgressBar) this.activity
					.findViewById(R.id.life_p));
			// Each *_p value is a percentage string. The percent sign is stripped before parsing,
			// so "75%" sets progress 75; a value that is not a whole number makes parseInt throw.
			String lifePercent = this.activity.extras.getString("life_p").replaceAll(
					"%", "");
			this.activity.lifeBar.setProgress(Integer.parseInt(lifePercent));
			this.activity.physicalText = ((TextView) this.activity
					.findViewById(R.id.physical));
			this.activity.physicalBar = ((ProgressBar) this.activity
					.findViewById(R.id.physical_p));
			String physicalPercent = this.activity.extras.getString("physical_p")
					.replaceAll("%", "");
			this.activity.physicalBar.setProgress(Integer.parseInt(physicalPercent));
			this.activity.physicalText.setText("攻击:"
					+ this.activity.extras.getString("physical"));
			this.activity.skillAttackText = ((TextView) this.activity
					.findViewById(R.id.skill_attack));
			this.activity.skillAttackBar = ((ProgressBar) this.activity
					.findViewById(R.id.skill_attack_p));
			String skillAttackPercent = this.activity.extras.getString("skill_attack_p")
					.replaceAll("%", "");
			this.activity.skillAttackBar.setProgress(Integer.parseInt(skillAttackPercent));
			this.activity.skillAttackText.setText("法术:"
					+ this.activity.extras.getString("skill_attack"));
			this.activity.operateText = ((TextView) this.activity
					.findViewById(R.id.operate));
			this.activity.operateBar = ((ProgressBar) this.activity
					.findViewById(R.id.operate_p));
			String operatePercent = this.activity.extras.getString("operate_p")
					.replaceAll("%", "");
			this.activity.operateBar.setProgress(Integer.parseInt(operatePercent));
			this.activity.operateText.setText("操作:"
					+ this.activity.extras.getString("operate"));
			// The portrait loads from the img URL, while img_top is passed to the download task
			// below.
			this.activity.portrait = ((SmartImageView) this.activity
					.findViewById(R.id.detailtou));
			this.activity.portrait.setImageUrl(this.activity.extras
					.getString("img"));
			// The top layout is kept in a static field of the activity, and the top image is
			// downloaded on a separate thread.
			HeroDetailActivity.topLayout = ((LinearLayout) this.activity
					.findViewById(R.id.detailTop));
			ImageDownloadTask topImageTask = new ImageDownloadTask(
					this.activity.extras.getString("img_top"));
			new Thread(topImageTask).start();
			this.activity.videoIcon = ((ImageView) this.activity
					.findViewById(R.id.detail_shipin));
			this.activity.videoIcon.setOnClickListener(new ShipinClickListener(
					this));
			this.activity.backgroundIcon = ((ImageView) this.activity
					.findViewById(R.id.detail_beijing));
			this.activity.backgroundIcon
					.setOnClickListener(new HeroBeijingClickListener(this));
			this.activity.commentInput = ((EditText) this.activity
					.findViewById(R.id.pinglun_edit));
			this.activity.commentInput
					.setOnFocusChangeListener(new CommentFocusListener(this));
			View root = this.activity.findViewById(R.id.hero_detail_root);
			// Registered on the root's tree observer, so the listener runs on every global layout
			// pass of the whole screen.
			root.getViewTreeObserver().addOnGlobalLayoutListener(
					new KeyboardLayoutListener(this, root));
			this.activity.sendText = ((TextView) this.activity
					.findViewById(R.id.pinglun_num));
			// Shows the bundle's comment count, and the same view submits a comment when clicked.
			this.activity.sendText.setText(this.activity.extras
					.getString("comment_count") + "评论");
			this.activity.sendText
					.setOnClickListener(new CommentSubmitListener(this));
			this.activity.introIcon = ((ImageView) this.activity
					.findViewById(R.id.detail_jieshao));
			this.activity.introIcon
					.setOnClickListener(new HeroJieShaoClickListener(this));
			((ImageView) this.activity.findViewById(R.id.detail_jineng))
					.setOnClickListener(new SkillsClickListener(this));
			((ImageView) this.activity.findViewById(R.id.detail_chuzhuang))
					.setOnClickListener(new EquipmentClickListener(this));
			((ImageView) this.activity.findViewById(R.id.detail_gonglue))
					.setOnClickListener(new StrategyClickListener(this));
			((ImageView) this.activity.findViewById(R.id.detail_dashen))
					.setOnClickListener(new DashenClickListener(this));
			// The content becomes visible only after every view is bound and every listener
			// attached.
			this.activity.findViewById(R.id.load_tip_layout).setVisibility(
					View.GONE);
			this.activity.findViewById(R.id.hero_detail_content)
					.setVisibility(View.VISIBLE);
			return;
		// Code 3 falls out of the switch into the failure handling below, while code 100 and the
		// default case return before reaching it.
		case 3:
		}
		Toast.makeText(this.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		this.activity.findViewById(R.id.load_tip_layout).setVisibility(
				View.GONE);
		this.activity.findViewById(R.id.hero_detail_content).setVisibility(
				View.GONE);
	}
}
