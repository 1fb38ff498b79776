/*
 * Two-child FrameLayout drawer. The menu stays in its layout slot, and the content is moved
 * sideways by the menu's width. Every open and close, from code or from touch, goes through slide.
 * That method records the new state, moves the content at once or over 250 ms, and tells the
 * listener. Measuring caps the menu at four fifths of the holder's width. Layout reapplies the
 * open offset, so a relayout leaves the drawer where it was.
 */
package com.brivolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Side drawer. The first child is the menu, the second the content; opening slides the content
 * aside to show the menu. Direction 1 puts the menu on the left, -1 on the right. While touch
 * interception is allowed, a horizontal swipe opens or closes the menu; a tap on the content
 * beside an open menu closes it.
 */
public class SlideHolder extends FrameLayout {
	private static final int DURATION = 250;

	/**
	 * Sign of the content's offset: 1 moves the content right to show a left menu, and -1 moves it
	 * left.
	 */
	private int direction = 1;
	private boolean allowInterceptTouch = true;
	private boolean opened;
	private OnSlideListener listener;
	/**
	 * Distance in pixels a finger must travel before a movement counts as a swipe.
	 */
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean swiping;

	public SlideHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The menu starts hidden, so nothing shows under the content until the first open.
		getChildAt(0).setVisibility(View.INVISIBLE);
	}

	public void setDirection(int direction) {
		this.direction = direction;
		// A relayout moves the menu to the edge that matches the new direction.
		requestLayout();
	}

	public void setOnSlideListener(OnSlideListener listener) {
		this.listener = listener;
	}

	public void setAllowInterceptTouch(boolean allow) {
		allowInterceptTouch = allow;
	}

	public boolean isOpened() {
		return opened;
	}

	public boolean open() {
		return open(false);
	}

	public boolean open(boolean immediately) {
		return slide(true, immediately);
	}

	public boolean close() {
		return close(false);
	}

	public boolean close(boolean immediately) {
		return slide(false, immediately);
	}

	public boolean toggle() {
		return toggle(false);
	}

	public boolean toggle(boolean immediately) {
		return slide(!opened, immediately);
	}

	/** Returns false when the menu already was in that state. */
	private boolean slide(boolean open, boolean immediately) {
		if (opened == open) {
			return false;
		}
		// The state changes before any animation runs, so isOpened and toggle already see the
		// target state.
		opened = open;
		View menu = getChildAt(0);
		View content = getChildAt(1);
		// Example: a 300 px menu opens to +300 with direction 1 and to -300 with direction -1.
		// Closing always returns the content to 0.
		float target = open ? direction * menu.getMeasuredWidth() : 0;
		// Stopping a running slide lets a reversal start from wherever the content is now.
		content.animate().cancel();
		if (open) {
			// Shown before the content moves, so the menu is visible as the content uncovers it.
			menu.setVisibility(View.VISIBLE);
		}
		if (immediately) {
			content.setTranslationX(target);
			if (!open) {
				menu.setVisibility(View.INVISIBLE);
			}
		} else {
			content.animate().translationX(target).setDuration(DURATION).withEndAction(new Runnable() {
				public void run() {
					// Reads the field when the animation ends, so the menu is hidden only if the
					// drawer is still closed at that moment.
					if (!opened) {
						getChildAt(0).setVisibility(View.INVISIBLE);
					}
				}
			});
		}
		if (listener != null) {
			listener.onSelectionChanged(open);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The menu leaves a strip of the content in sight, to tap for closing.
		View menu = getChildAt(0);
		// Example: a 1000 px wide holder allows a menu of at most 800 px, leaving 200 px of
		// content in view.
		int maxMenu = getMeasuredWidth() * 4 / 5;
		if (menu.getMeasuredWidth() > maxMenu) {
			menu.measure(MeasureSpec.makeMeasureSpec(maxMenu, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View menu = getChildAt(0);
		View content = getChildAt(1);
		int width = right - left;
		// A right-hand menu sits against the right edge, so content shifted left by the menu's
		// width uncovers it.
		int menuLeft = direction < 0 ? width - menu.getMeasuredWidth() : 0;
		menu.layout(menuLeft, 0, menuLeft + menu.getMeasuredWidth(), menu.getMeasuredHeight());
		content.layout(0, 0, width, content.getMeasuredHeight());
		if (opened) {
			// Reapplied because layout alone would not move the content, and a relayout after
			// setDirection or a size change must keep an open drawer open with the new width and
			// sign.
			content.setTranslationX(direction * menu.getMeasuredWidth());
		}
	}

	private boolean onContent(float x) {
		View content = getChildAt(1);
		// Compares against the translated bounds, because translation moves the content on screen
		// without changing getLeft or getRight.
		return x >= content.getLeft() + content.getTranslationX() && x < content.getRight() + content.getTranslationX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A closed drawer with interception off leaves every touch to its children. An open drawer
		// always watches, so it can still be closed.
		if (!opened && !allowInterceptTouch) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			swiping = false;
			// A touch on the content beside the open menu belongs to the holder.
			return opened && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			// Example: with a slop of 16, a move of 40 px across and 10 px down counts as a swipe,
			// and 40 across with 50 down does not.
			swiping = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
			return swiping;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture is judged only on ACTION_UP. The content does not follow the finger while it
		// moves.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			if (Math.abs(dx) > touchSlop) {
				// The content follows the swipe: the opening direction opens, the other closes.
				boolean open = dx * direction > 0;
				// Example: dx -60 with direction -1 gives a positive product, so a leftward swipe
				// opens a right-hand menu. A swipe toward the current state does nothing, because
				// slide returns early.
				slide(open, false);
			} else if (opened && onContent(downX)) {
				close();
			}
		}
		// Consuming every event keeps the rest of the gesture, including ACTION_UP, coming to this
		// method.
		return true;
	}
}
