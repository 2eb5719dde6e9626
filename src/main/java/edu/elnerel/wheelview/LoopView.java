/*
 * Keeps the wheel's place in two numbers: positon, the item at the middle line when totalScrollY
 * is zero, and totalScrollY, the pixels scrolled since then. One item is lineSpacing times
 * textHeight pixels tall. The timer tasks and MessageHandler are handed the view itself, and
 * getCurrentIndex turns these fields into a fractional index. At most one Timer runs, because each
 * new Timer is started only after cancelTimer. With isLoop set, indices wrap around the list;
 * after setNotLoop they stop at its ends.
 */
package edu.elnerel.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 滚轮控件: draws the list's items one above the other with the selected one in the middle. A drag
 * moves totalScrollY, a fling runs LoopTimerTask, and when the wheel stops smoothScroll brings the
 * nearest item to the middle through MyTimerTask and then tells the listener its index.
 */
public class LoopView extends View {

	private static final int ITEMS_VISIBLE = 5;

	MessageHandler handler;
	/**
	 * Positive values mean that later items have moved up toward the middle line.
	 */
	int totalScrollY;
	boolean isLoop = true;
	float lineSpacing = 2.0F;
	int textHeight;
	int positon;
	ArrayList<String> arrayList = new ArrayList<String>();

	private LoopListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestureDetector;
	private Timer timer;
	private float lastY;

	public LoopView(Context context) {
		super(context);
		handler = new MessageHandler(this);
		paint.setTextAlign(Paint.Align.CENTER);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A fling replaces any running timer with a LoopTimerTask that ticks every 10 ms,
				// starting from the fling's vertical speed.
				cancelTimer();
				timer = new Timer();
				timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0, 10);
				return true;
			}
		});
		setTextSize(16);
	}

	public void setNotLoop() {
		isLoop = false;
	}

	public void setListener(LoopListener listener) {
		this.listener = listener;
	}

	public void setArrayList(ArrayList<String> arrayList) {
		this.arrayList = arrayList;
		// The measured width depends on the longest string, so layout is redone as well as
		// drawing.
		requestLayout();
		invalidate();
	}

	public void setPosition(int position) {
		positon = position;
		totalScrollY = 0;
		invalidate();
	}

	/** The size is in sp; the line height follows it. */
	public void setTextSize(float size) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
		paint.setTextSize(px);
		// Example: 16 sp at 2 px per sp gives 32 px text, a textHeight of 32 and items 64 px tall.
		textHeight = (int) Math.ceil(px);
		requestLayout();
		invalidate();
	}

	/** The index at the middle line, with the part of an item scrolled past it. */
	static float getCurrentIndex(LoopView loopView) {
		// Example: positon 3, textHeight 32 and totalScrollY 96 give 3 + 96/64 = 4.5.
		return loopView.positon + loopView.totalScrollY / (loopView.lineSpacing * loopView.textHeight);
	}

	/** Brings the nearest item to the middle; once it is there the selection is reported. */
	static void smoothScroll(LoopView loopView) {
		float current = getCurrentIndex(loopView);
		// Math.round rounds halves up, so 4.5 settles on item 5; when not looping, the target is
		// clamped to the list's ends.
		int target = Math.round(current);
		if (!loopView.isLoop) {
			target = Math.max(0, Math.min(loopView.arrayList.size() - 1, target));
		}
		float itemHeight = loopView.lineSpacing * loopView.textHeight;
		// Within one pixel of the target the wheel snaps exactly and reports; otherwise
		// MyTimerTask moves it toward the target every 10 ms.
		if (Math.abs((target - current) * itemHeight) < 1.0F) {
			loopView.totalScrollY = Math.round((target - loopView.positon) * itemHeight);
			loopView.invalidate();
			loopView.handler.sendEmptyMessage(MessageHandler.WHAT_ITEM_SELECTED);
			return;
		}
		loopView.cancelTimer();
		loopView.timer = new Timer();
		loopView.timer.schedule(new MyTimerTask(loopView, target, loopView.timer), 0, 10);
	}

	void onItemSelected() {
		if (listener != null && !arrayList.isEmpty()) {
			listener.onItemSelect(wrap(Math.round(getCurrentIndex(this))));
		}
	}

	/**
	 * Maps any index into 0..size-1 in both directions: with 5 items, -1 gives 4 and 7 gives 2.
	 * Both callers return early on an empty list, where size 0 would divide by zero.
	 */
	private int wrap(int index) {
		int size = arrayList.size();
		return ((index % size) + size) % size;
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int longest = 1;
		for (String s : arrayList) {
			longest = Math.max(longest, s.length());
		}
		// Allows one text size per character plus two of margin: 4 characters at 32 px give 192
		// px.
		int width = (int) ((longest + 2) * paint.getTextSize());
		int height = (int) (ITEMS_VISIBLE * lineSpacing * textHeight);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (arrayList.isEmpty()) {
			return;
		}
		float itemHeight = lineSpacing * textHeight;
		// passed is the number of whole items scrolled and offset the remainder, in 0..itemHeight:
		// totalScrollY -80 with 64 px items gives passed -2 and offset 48.
		int passed = (int) Math.floor(totalScrollY / itemHeight);
		float offset = totalScrollY - passed * itemHeight;
		float middle = getHeight() / 2F;
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, paint);
		canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, paint);
		// k runs from -3 to 3, one row beyond each visible edge, so rows sliding in are drawn.
		for (int k = -ITEMS_VISIBLE / 2 - 1; k <= ITEMS_VISIBLE / 2 + 1; k++) {
			int index = positon + passed + k;
			if (isLoop) {
				index = wrap(index);
			} else if (index < 0 || index >= arrayList.size()) {
				continue;
			}
			float y = middle + k * itemHeight - offset;
			paint.setColor(Math.abs(y - middle) < itemHeight / 2 ? Color.BLACK : Color.LTGRAY);
			canvas.drawText(arrayList.get(index), getWidth() / 2F, y + textHeight / 3F, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On the UP that ends a fling this is true because onFling returns true; the release then
		// leaves the motion to LoopTimerTask.
		boolean flung = gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cancelTimer();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up 20 px adds 20, which brings later items toward the middle.
			totalScrollY += (int) (lastY - event.getRawY());
			lastY = event.getRawY();
			if (!isLoop) {
				float itemHeight = lineSpacing * textHeight;
				// When not looping, the scroll stays between item 0 and the last item at the
				// middle: positon 2, five items and 64 px items give -128..128.
				totalScrollY = (int) Math.max(-positon * itemHeight,
						Math.min((arrayList.size() - 1 - positon) * itemHeight, totalScrollY));
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!flung) {
				smoothScroll(this);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
