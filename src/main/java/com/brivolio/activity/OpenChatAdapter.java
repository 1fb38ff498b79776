/*
 * Feeds grid cells for the chat rooms in OpenChatActivity.chatList, each a map with name, count,
 * id and type. An odd list is padded with one blank cell, and cells are recycled through an
 * OpenChatViewHolder tag. Each room shows its name plus a hot icon or an unread badge, and gets
 * separator and margin settings by even or odd position.
 */
package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.util.AppConfig;
import com.brivolio.util.SignUtil;

import java.util.Map;

/**
 * 公共聊天列表的自定义Adapter
 */
class OpenChatAdapter extends BaseAdapter {

	final OpenChatActivity owner;
	
	OpenChatAdapter(OpenChatActivity activity) {
		owner = activity;
	}

	@Override
	public int getCount() {
		// For example, 5 rooms give 6 cells and 4 rooms give 4; getView draws position 5, equal to
		// the size, as the blank cell.
		return owner.chatList.size() % 2 == 0 ? owner.chatList.size() : owner.chatList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the room map; room data is read from chatList directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		OpenChatViewHolder ocvh = null;
		
		if (convertView == null) {
			ocvh = new OpenChatViewHolder(this);
			convertView = View.inflate(owner, R.layout.gridview_item, null);
			
			ocvh.nameText = (TextView) convertView.findViewById(R.id.open_item_name);
			ocvh.countButton = (Button) convertView.findViewById(R.id.open_item_count);
			ocvh.lineText = (TextView) convertView.findViewById(R.id.gridview_line);
			ocvh.bottomLine = convertView.findViewById(R.id.gridview_bottom_line);
			ocvh.hotIcon = (ImageView) convertView.findViewById(R.id.open_item_hot);
			
			
			convertView.setTag(ocvh);
		} else {
			ocvh = (OpenChatViewHolder) convertView.getTag();
		}
        
		// 列表数为奇数时补齐的空白格子
		if (owner.chatList.size() == position) {
			ocvh.lineText.setVisibility(View.INVISIBLE);
			ocvh.countButton.setVisibility(View.GONE);
			ocvh.nameText.setText("");
			ocvh.hotIcon.setVisibility(View.GONE);
		} else {
			
			Map<String, String> map = owner.chatList.get(position);

			// 设置聊天名称
			ocvh.nameText.setText(map.get("name"));
			
			// 获取聊天总数量
			Integer chatCount = Integer.parseInt(map.get("count"));
			
			// 获取阅读数
			int reads = owner.appPreferences.getInt(AppConfig.openNameKey + "_" + owner.chatList.get(position).get("id"), 0);
			
			// parseInt throws on a missing or non-numeric count. Read counts are stored per room
			// under openNameKey plus "_" plus id, default 0; for example, a count of 120 with 15
			// read gives 105 unread.
			int unreadCount = chatCount.intValue() - reads;
			
			// type 为 2 时显示最热标记
			if ("2".equals(map.get("type"))) {
				ocvh.hotIcon.setVisibility(View.VISIBLE);
				ocvh.countButton.setVisibility(View.GONE);
			} else {
				ocvh.hotIcon.setVisibility(View.GONE);
				
				ocvh.countButton.setVisibility(View.VISIBLE);
				// Counts over 99 show 99, counts from 1 to 99 show the number, and 0 or below
				// hides the badge.
				if (unreadCount > 99) {
					ocvh.countButton.setText("99");
				} else if (unreadCount > 0 && unreadCount <= 99) {
					ocvh.countButton.setText(unreadCount+"");
				} else if(unreadCount <= 0) {
					ocvh.countButton.setVisibility(View.GONE);
				}
			}
			
			// The bottom line must sit in a RelativeLayout, or this cast fails.
			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) ocvh.bottomLine.getLayoutParams();

			// The last row keeps its current margins: with an odd size only position size-1 is
			// skipped, and with an even size the last two are skipped. Other even positions hide
			// the separator with 10 dp top and right margins, and odd positions show it with 10 dp
			// left and top margins.
			if (owner.chatList.size() % 2 == 1) {
				if (owner.chatList.size() != position + 1) {
					if (position % 2 == 0) {
						ocvh.lineText.setVisibility(View.INVISIBLE);
						rp.setMargins(0, SignUtil.dp2px(owner, 10.0F), SignUtil.dp2px(owner, 10.0F), 0);
					} else {
						ocvh.lineText.setVisibility(View.VISIBLE);
						rp.setMargins(SignUtil.dp2px(owner, 10.0F), SignUtil.dp2px(owner, 10.0F), 0, 0);
					}
				}
			} else {
				if (owner.chatList.size() != position + 1 && owner.chatList.size() != position + 2) {
					if (position % 2 == 0) {
						ocvh.lineText.setVisibility(View.INVISIBLE);
						rp.setMargins(0, SignUtil.dp2px(owner, 10.0F), SignUtil.dp2px(owner, 10.0F), 0);
					} else {
						ocvh.lineText.setVisibility(View.VISIBLE);
						rp.setMargins(SignUtil.dp2px(owner, 10.0F), SignUtil.dp2px(owner, 10.0F), 0, 0);
					}
				}
			}

			ocvh.bottomLine.setLayoutParams(rp);
		}

        return convertView;
    }
}
