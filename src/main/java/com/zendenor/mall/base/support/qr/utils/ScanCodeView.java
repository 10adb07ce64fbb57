/*
 * An image view that draws its image and then paints four green corner brackets at its edges. Each
 * bracket is two 18dp lines with a 5dp stroke, and t converts dp to pixels through dp2px.
 */
package com.zendenor.mall.base.support.qr.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class ScanCodeView extends ImageView {

    private Context context;

    public ScanCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ScanCodeView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corner lines run along x = 0, y = 0, the width and the height, so each stroke is centred
        // on the view's edge.
        int width_ = getWidth();
        int height_ = getHeight();
        Paint paint = new Paint();// 实例化画笔工具
        paint.setColor(Color.rgb(9, 187, 7));// 设置颜色
        paint.setAntiAlias(true);// 设置抗锯齿
        paint.setStrokeWidth(t(5));// 线条宽度

        // 左上角
        canvas.drawLine(0.0f, 0.0f, 0.0f, t(18), paint); // 左竖
        canvas.drawLine(0.0f, 0.0f, t(18), 0.0f, paint); // 上横
        // 左下角
        canvas.drawLine(0.0f, height_ - t(18), 0.0f, height_, paint); // 左竖
        canvas.drawLine(0.0f, height_, t(18), height_, paint); // 下横
        // 右上角
        canvas.drawLine(width_ - t(18), 0.0f, width_, 0.0f, paint); // 上横
        canvas.drawLine(width_, 0.0f, width_, t(18), paint); // 右竖
        // 右下角
        canvas.drawLine(width_, height_ - t(18), width_, height_, paint); // 右竖
        canvas.drawLine(width_ - t(18), height_, width_, height_, paint); // 下横

    }

    /**
     * Scales by the display density and truncates toward zero; for example, 18dp at density 2.0
     * gives 36px.
     */
    public int dp2px(float dpValue) {
        int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  dpValue,
                context.getResources().getDisplayMetrics());
        return pxValue;
    }
    /**
     * Short alias for dp2px, used throughout onDraw.
     */
    public int t(float dpValue) {
        return dp2px(dpValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
