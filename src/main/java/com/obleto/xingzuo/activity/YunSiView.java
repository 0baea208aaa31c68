/*
 * Draws a dial of twelve star-sign images around the view's centre, lets the user spin it by
 * dragging, and reports the sign that lands in the top slot when the finger lifts. initView reads
 * the screen size, builds twelve outer points 30° apart, and decodes a normal and a highlighted
 * bitmap for each point. onDraw rotates each bitmap by its point's angle. dispatchTouchEvent turns
 * each drag step into an angle change that is added to every point. On release, the point within
 * 15° of upright becomes the current name and is passed to the listener; tempDegress1 carries drag
 * state between moves and is cleared on each release.
 */
package com.obleto.xingzuo.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalribex.xingzuo.R;

public class YunSiView extends View {

	private Context mContext;

	private DisplayMetrics displayMetrics;

	private PointCirCleInner[] innerPointCirCle;// 内围的点
	private PointCirCleOut[] outerPointCirCle;// 外围的点

	private int radiusInner;// 内围圆半径
	private int radiusOuter;// 外围圆半径

	private Paint criPaint;// 圆点画笔
	private Paint linePaint;// 圆环画笔
	private Paint textPaint;// 画圆环表盘文字
	/**
	 * Screen pixels from the display metrics, not the view's own size; onDraw and logicAngle2 use
	 * getHeight() for the vertical centre instead.
	 */
	private int width, height;// 屏幕宽高

	private Path cicle_path;// 圆路径

	private int circleX;// 圆中心横坐标
	private int cirCleY;// 圆中心纵坐标

	/**
	 * Absolute touch angle of the previous move sample in the current drag, one per ring; 0 means
	 * there is no previous sample yet.
	 */
	private float tempDegress, tempDegress1;// 保存倾斜角度

	/**
	 * Index i names the point that draws pics_id[i] and pics_id_selector[i], because
	 * createOuterPoint and onDraw both work by that same index.
	 */
	private String[] outerString = new String[] { "白羊座", "双鱼座", "射手座", "天秤座",
			"摩羯座", "巨蟹座", "天蝎座", "双子座", "处女座", "水瓶座", "金牛座", "狮子座" };

	private int[] pics_id_selector = { R.drawable.a1, R.drawable.a2,
			R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6,
			R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10,
			R.drawable.a11, R.drawable.a12, };

	private int[] pics_id = { R.drawable.b1, R.drawable.b2, R.drawable.b3,
			R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7,
			R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11,
			R.drawable.b12, };

	private Bitmap jiantou;

	private Bitmap jinniu_n, juxie_n, mojie_n, sheshou_n, shizi_n, shuangyu_n,
			tianping_n, shuiping_n, tianxie_n, baiyang_n, shuangzi_n, chunv_n;

	private Bitmap[] pic_bitmap;

	private Bitmap[] pic_bitmap_selector;

	private Matrix matrix_pic;

	private Paint paint_pic;

	/**
	 * Half the width and the full height of the first bitmap, so rotations pivot on the bitmap's
	 * bottom-centre; all twelve images are assumed to share this size.
	 */
	private float pic_width, pic_height;

	/**
	 * Starts as the first sign and changes only when a touch release finds a point in the top
	 * window.
	 */
	private String name = outerString[0];

	public YunSiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public YunSiView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initView();
	}

	public YunSiView(Context context) {
		this(context, null);
		initView();
	}

	public void initView() {

		mContext = getContext();

		WindowManager manager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		displayMetrics = new DisplayMetrics();

		manager.getDefaultDisplay().getMetrics(displayMetrics);

		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;

		circleX = width / 2;
		cirCleY = height / 2 - 20;

		// For a 1080-pixel-wide screen, the inner radius is 310 and the outer radius is 490.
		radiusInner = width / 3 - 50;
		radiusOuter = width / 2 - 50;

		cicle_path = new Path();

		// Must run before the first draw, since onDraw reads outerPointCirCle without a check.
		drawCircleText();

		pic_bitmap = new Bitmap[12];
		for (int i = 0; i < 12; i++) {
			pic_bitmap[i] = BitmapFactory.decodeResource(getResources(),
					pics_id[i]);
		}

		pic_bitmap_selector = new Bitmap[12];
		for (int i = 0; i < 12; i++) {
			pic_bitmap_selector[i] = BitmapFactory.decodeResource(
					getResources(), pics_id_selector[i]);
		}

		jiantou = BitmapFactory.decodeResource(getResources(), R.drawable.jiantou);

		pic_width = pic_bitmap[0].getWidth() / 2;
		pic_height = pic_bitmap[0].getHeight();

		matrix_pic = new Matrix();
		paint_pic = new Paint();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < 12; i++) {
			PointCirCleOut point = outerPointCirCle[i];
			// setRotate replaces the whole matrix, so postTranslate then moves the pivot onto the
			// view centre; at angle 90 the image stands to the right of the centre, pointing
			// right.
			matrix_pic.setRotate(point.cirCle_angle, pic_width, pic_height);
			matrix_pic.postTranslate(width / 2 - pic_width, getHeight() / 2
					- pic_height);
			// Angle 0 is upright; the open window (345, 360] or [0, 15) is 30° wide, so with
			// points 30° apart at most one of them is highlighted.
			if (point.cirCle_angle < 15 || (360 - point.cirCle_angle) < 15) {
				canvas.drawBitmap(pic_bitmap_selector[i], matrix_pic, paint_pic);
			} else {
				canvas.drawBitmap(pic_bitmap[i], matrix_pic, paint_pic);
			}
		}

		// setRotate(0) resets the matrix, clearing the last image's translation before the arrow
		// is placed with its bottom-centre on the view centre.
		matrix_pic.setRotate(0);
		matrix_pic.postTranslate(width / 2 - jiantou.getWidth() / 2,
				getHeight() / 2 - jiantou.getHeight());
		canvas.drawBitmap(jiantou, matrix_pic, paint_pic);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Angles come out as 0, 60 … 300; the counter reaches 360 only after the last point, so the
	 * modulo branch never changes an assigned angle.
	 */
	public void createInnerPoint() {
		int mAngle = 0;
		int mSpaceAngle = 360 / 6;
		innerPointCirCle = new PointCirCleInner[6];
		for (int i = 0; i < innerPointCirCle.length; i++) {
			PointCirCleInner pointF = new PointCirCleInner();
			pointF.cirCle_angle = mAngle;
			mAngle += mSpaceAngle;
			if (mAngle > 360 || mAngle < -360) {
				mAngle = mAngle % 360;
			}
			innerPointCirCle[i] = pointF;
		}

		calculatePointPosition1(6);
	}

	/**
	 * Angles run 0, 30 … 330, paired with outerString in order.
	 */
	public void createOuterPoint() {
		int mAngle = 0;
		int mSpaceAngle = 30;
		outerPointCirCle = new PointCirCleOut[12];
		for (int i = 0; i < outerPointCirCle.length; i++) {
			PointCirCleOut pointF = new PointCirCleOut();
			pointF.cirCle_angle = mAngle;
			mAngle += mSpaceAngle;
			if (mAngle > 360 || mAngle < -360) {
				mAngle = mAngle % 360;
			}
			pointF.cirCle_name = outerString[i];
			outerPointCirCle[i] = pointF;
		}

		calculatePointPosition2(12);
	}

	/**
	 * 计算内围点初始位置
	 */
	public void calculatePointPosition1(int size) {
		// size is ignored, and the loop always covers six points. Screen y grows downward, so
		// angles advance clockwise; for example, angle 90 gives (circleX, cirCleY + radius).
		int radius = radiusInner;
		for (int i = 0; i < 6; i++) {
			PointCirCleInner pointCirCle = innerPointCirCle[i];
			pointCirCle.cirCle_X = (float) (circleX + radius
					* Math.cos(pointCirCle.cirCle_angle * Math.PI / 180));
			pointCirCle.cirCle_Y = (float) (cirCleY + radius
					* Math.sin(pointCirCle.cirCle_angle * Math.PI / 180));
		}
	}

	/**
	 * 计算大圈点初始位置
	 */
	public void calculatePointPosition2(int size) {
		int radius = radiusOuter;
		for (int i = 0; i < 12; i++) {
			PointCirCleOut pointCirCle = outerPointCirCle[i];
			// Positions are computed once here; dragging changes only cirCle_angle, and drawing
			// uses that angle rather than these coordinates.
			pointCirCle.cirCle_X = (float) (circleX + radius
					* Math.cos(pointCirCle.cirCle_angle * Math.PI / 180));
			pointCirCle.cirCle_Y = (float) (cirCleY + radius
					* Math.sin(pointCirCle.cirCle_angle * Math.PI / 180));
		}
	}

	/**
	 * 判断选中星座
	 */
	public void calculatePointPosition3(int size) {
		// The listener is called without a null check, so setOnClickListenser must be called
		// before any release that lands a point in the top window.
		for (int i = 0; i < 12; i++) {
			PointCirCleOut pointCirCle = outerPointCirCle[i];
			if (pointCirCle.cirCle_angle < 15
					|| (360 - pointCirCle.cirCle_angle) < 15) {
				setName(pointCirCle.cirCle_name);
				System.out.println("~~~~~~~~~~" + getName());
				onClickListenser.onXingZuoLinstener(getName());
			}
		}
	}

	/**
	 * 创建外圈点
	 */
	public void drawCircleText() {

		this.createOuterPoint();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			// Rotates every outer point by the drag step, then redraws.
			resetPositionAngle2(event.getX(), event.getY(), 12);
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			checkClickCircle2(event.getX(), event.getY(), 12);
			// Clearing the stored angles makes the first move of the next drag only record a
			// starting angle instead of jumping.
			tempDegress = 0f;
			tempDegress1 = 0f;
			calculatePointPosition3(12);
			invalidate();
			break;

		default:
			break;
		}

		// The superclass call passes the event to onTouchEvent, whose true result for ACTION_DOWN
		// keeps the rest of the gesture coming to this view.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 判断是否点击内围点
	 */
	private void checkClickCircle1(float x, float y, int size) {

		for (PointCirCleInner mPointCirCle : innerPointCirCle) {

			float distance = (float) Math.sqrt((x - mPointCirCle.cirCle_X)
					* (x - mPointCirCle.cirCle_X)
					+ (y - mPointCirCle.cirCle_Y)
					* (y - mPointCirCle.cirCle_Y));

			// A touch within 35 pixels of a point's stored position marks that point; every other
			// point is unmarked.
			if (distance < 35) {
				mPointCirCle.isChecked = true;
			} else {
				mPointCirCle.isChecked = false;
			}
		}

		for (PointCirCleInner mPointCirCle : innerPointCirCle) {
			if (mPointCirCle.isChecked) {
				return;
			}
		}
	}

	/**
	 * 判断是否点击大圈点
	 */
	private void checkClickCircle2(float x, float y, int size) {
		for (PointCirCleOut mPointCirCle : outerPointCirCle) {
			// The distance is measured from the touch to (circleX, pic_height), which does not
			// depend on the loop's point, so all twelve flags receive the same value.
			float distance = (float) Math.sqrt((x - circleX) * (x - circleX)
					+ (y - pic_height) * (y - pic_height));
			if (distance < 35) {
				mPointCirCle.isChecked = true;
			} else {
				mPointCirCle.isChecked = false;
			}
		}
	}

	/**
	 * 重设内圈所有点位置信息
	 */
	private void resetPositionAngle1(float x, float y, int size) {
		float mMoveDegress = logicAngle1(x, y);
		for (int i = 0; i < size; i++) {
			innerPointCirCle[i].cirCle_angle += mMoveDegress;
			if (innerPointCirCle[i].cirCle_angle > 360) {
				innerPointCirCle[i].cirCle_angle -= 360;
			} else if (innerPointCirCle[i].cirCle_angle < 0) {
				innerPointCirCle[i].cirCle_angle += 360;
			}
		}
	}

	/**
	 * 重设大圈所有点位置信息
	 */
	private void resetPositionAngle2(float x, float y, int size) {
		float mMoveDegress = logicAngle2(x, y);
		for (int i = 0; i < size; i++) {
			// The step lies in (-360, 360) and the angle lies in [0, 360], so a single correction
			// brings the sum back into range; for example, 350 + 358 = 708 becomes 348.
			outerPointCirCle[i].cirCle_angle += mMoveDegress;
			if (outerPointCirCle[i].cirCle_angle > 360) {
				outerPointCirCle[i].cirCle_angle -= 360;
			} else if (outerPointCirCle[i].cirCle_angle < 0) {
				outerPointCirCle[i].cirCle_angle += 360;
			}
		}
	}

	/**
	 * 逻辑处理倾角
	 */
	private float logicAngle1(float x, float y) {
		float mDegress = 0;
		float cosDegress = 0;
		float distances = (float) Math.sqrt((x - circleX) * (x - circleX)
				+ (y - cirCleY) * (y - cirCleY));
		// acos gives 0–180° from the horizontal offset, and negating it above the centre extends
		// the range to -180..180, measured clockwise from the right.
		cosDegress = (float) (Math.acos((x - circleX) / distances) * 180 / Math.PI);
		if (y < cirCleY) {
			cosDegress = -cosDegress;
		}

		if (tempDegress != 0) {
			mDegress = cosDegress - tempDegress;
		}
		tempDegress = cosDegress;
		return mDegress;
	}

	private float logicAngle2(float x, float y) {
		float mDegress = 0;
		float cosDegress = 0;
		float distances = (float) Math.sqrt((x - circleX) * (x - circleX)
				+ (y - getHeight() / 2) * (y - getHeight() / 2));
		// Example: a touch straight below the centre gives acos(0) = 90°; directly above it gives
		// -90°.
		cosDegress = (float) (Math.acos((x - circleX) / distances) * 180 / Math.PI);
		if (y < getHeight() / 2) {
			cosDegress = -cosDegress;
		}

		// The step is the change since the previous sample. Crossing the left-hand seam, such as
		// from 179 to -179, gives -358, which is the same as a 2° turn modulo 360.
		if (tempDegress1 != 0) {
			mDegress = cosDegress - tempDegress1;
		}
		tempDegress1 = cosDegress;
		return mDegress;
	}

	class PointCirCleInner {

		public float cirCle_degress;
		/**
		 * Degrees, kept within [0, 360] after each drag step.
		 */
		public float cirCle_angle;
		public float cirCle_dx, cirCle_dy;
		public float cirCle_X, cirCle_Y;
		public String cirCle_name;
		public boolean isChecked = false;
	}

	class PointCirCleOut {

		public float cirCle_degress;
		public float cirCle_angle;
		public float cirCle_dx, cirCle_dy;
		public float cirCle_X, cirCle_Y;
		public String cirCle_name;
		public boolean isChecked = false;
	}

	/**
	 * Recycled bitmaps can't be drawn, so call this only when the view will not draw again; the
	 * isRecycled check makes repeated calls harmless.
	 */
	public void clearData() {
		for (Bitmap bitmap : pic_bitmap) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		for (Bitmap bitmap : pic_bitmap_selector) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Receives the sign name chosen at the end of a drag.
	 */
	public interface OnClickListenser {
		public void onXingZuoLinstener(String xingzuoName);
	}

	private OnClickListenser onClickListenser;

	public void setOnClickListenser(OnClickListenser onClickListenser) {
		this.onClickListenser = onClickListenser;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false only for ACTION_MOVE; rotation is already handled in dispatchTouchEvent
		// before this is reached.
		return event.getAction() == MotionEvent.ACTION_MOVE ? false : true;
	}

}
