/*
 * Draws a pull-to-refresh indicator onto a view's canvas. While idle, draw() shows one circle
 * sized by the value given to setProgress. After start(), it fills the bounds with colored circles
 * that grow from the center in a 2000 ms cycle, and it posts a new frame each time it draws.
 * stop() switches to a 1000 ms contraction phase, after which draw() stops asking for frames. The
 * owning view must call setBounds and call draw() from its own drawing pass, because this object
 * only posts invalidations to that view.
 */
package com.cn.yb.dialog.swiperefreshlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class LoadingDrawable {

    /**
     * Shared by all instances; it shapes both how the circles grow and how wide the contraction
     * band is.
     */
    private static final Interpolator interpolator = Interpolators.create();
    private View view;
    private float progress;
    private int colorPrimary;
    private int colorSecond;
    private int colorThird;
    private int colorFourth;
    private long startTime;//开始动画的时间
    private Rect bounds;//整个视图的范围
    private boolean running;
    private Paint paint;
    private RectF arcBounds;
    /**
     * Stays nonzero only during the contraction after stop(); draw() treats stopTime > 0 as still
     * animating and resets it to 0 once 1000 ms have passed.
     */
    private long stopTime;//停止时的时间

    public LoadingDrawable(View view) {
        this.view = view;
        bounds = new Rect();
        paint = new Paint();
        arcBounds = new RectF();
    }

    /**
     * 绘制一个以x为半径,y为坐标扩张的圆
     *
     * @param canvas   画布
     * @param x        x轴坐标，即圆的半径
     * @param y        y轴坐标
     * @param color    颜色
     * @param progress 动态数值
     */
    private void drawScaledCircle(Canvas canvas, float x, float y, int color, float progress) {
        paint.setColor(color);
        canvas.save();
        canvas.translate(x, y);
        // The circle has radius x and is drawn at the origin after scaling, so its real radius is
        // x times the interpolated progress; x is half the width, so progress 1 fills the width.
        progress = interpolator.getInterpolation(progress);
        canvas.scale(progress, progress);
        canvas.drawCircle(0, 0, x, paint);
        canvas.restore();
    }

    private void drawCenterCircle(Canvas canvas, int centerX, int centerY) {
        paint.setColor(colorPrimary);
        canvas.drawCircle(centerX, centerY, centerX * progress, paint);
    }

    /**
     * 开始动画
     */
    public void start() {
        if (!running) {
            progress = 0;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            running = true;
            view.postInvalidate();
        }

    }

    void setProgress(float progress) {
        this.progress = progress;
        startTime = 0;
        ViewCompat.postInvalidateOnAnimation(view);
    }

    public void setBounds(int left, int top, int right, int bottom) {

        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }


    /**
     * 绘制动画
     *
     * @param canvas 画布
     */

    void draw(Canvas canvas) {

        int width = bounds.width();
        int height = bounds.height();
        int centerX = width / 2;
        int centerY = bounds.bottom - height / 2;

        int saveCount = canvas.save();
        canvas.clipRect(bounds);

        // Idle: neither running nor contracting, so only the progress circle is drawn and no new
        // frame is requested.
        if (!running && stopTime <= 0) {
            if (progress > 0 && progress <= 1.0) {
                drawCenterCircle(canvas, centerX, centerY);
            }
        } else {
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            // Example: 2512 ms after start, animationTime is 512, restTime is 1 and
            // animationProgress is 25.6, which is the second quarter of the second cycle.
            long animationTime = (currentAnimationTimeMillis - startTime) % 2000;//动画执行的毫秒数
            long restTime = (currentAnimationTimeMillis - startTime) / 2000;//表示休息一次
            float animationProgress = animationTime / 20f;//百分比，例如25.6
            boolean contracting = false;//未完成标记

            if (!running) {
                // Returning without posting another frame ends the animation loop; the save count
                // is restored first so the canvas stays balanced.
                if (currentAnimationTimeMillis - stopTime >= 1000) {
                    stopTime = 0;
                    canvas.restoreToCount(saveCount);
                    return;//如果1秒内没有执行完收缩动画,本次任务将结束
                }
                long contractTime = currentAnimationTimeMillis - stopTime;
                contractTime %= 1000;//不断循环收缩时间在1000毫秒之内
                float animationTime2 = contractTime / 10f;//1000毫秒分为100个值，值为例如36.5
                float contractProgress = animationTime2 / 100f;//转化为百分比的数值，并把收缩的进度分为100份，例如0.365
                float boundsCenterX = width / 2;//4.中心点的宽
                // Example: 365 ms into the contraction, contractProgress is 0.365, and the band's
                // half-width is the interpolated 0.365 times half the width.
                float centerGap = interpolator.getInterpolation(contractProgress) * boundsCenterX;//5.根据第4步得出的进度再从取值器取出配置的数值
                arcBounds.set(centerX - centerGap, 0, centerX + centerGap, height);//6.在中心处的位置放置圆
                // Everything drawn until the matching restore goes into an offscreen layer that is
                // limited to the centered band and composited with alpha 0.
                canvas.saveLayerAlpha(arcBounds, 0, 0);//7.保存图层，该图层作用区域为（6）中圆所在的区域图层
                contracting = true;
            }

            // In the first cycle the background is colorPrimary. In later cycles each quarter uses
            // the color of the circle that reached full size at the end of the previous quarter,
            // e.g. colorFourth during 0–25.
            if (restTime == 0) {
                canvas.drawColor(colorPrimary);

            } else {
                if (animationProgress >= 0 && animationProgress < 25) {
                    canvas.drawColor(colorFourth);
                } else if (animationProgress >= 25 && animationProgress < 50) {
                    canvas.drawColor(colorPrimary);
                } else if (animationProgress >= 50 && animationProgress < 75) {
                    canvas.drawColor(colorSecond);
                } else {
                    canvas.drawColor(colorThird);
                }
            }

            // Each circle grows from 0 to full size over 50 of the 100 steps, and the circles
            // start 25 steps apart. The colorPrimary circle spans the wrap: it goes from 0 to 0.5
            // during 75–100 and from 0.5 to 1 during 0–25. At step 30, for example, the second
            // circle is at 0.6 and the third at 0.1.
            if (animationProgress >= 0 && animationProgress <= 25) {
                float p = 25 + animationProgress;
                p = (p * 2) / 100;
                drawScaledCircle(canvas, centerX, centerY, colorPrimary, p);
            }
            if (animationProgress >= 0 && animationProgress <= 50) {
                float p = (animationProgress * 2) / 100;
                drawScaledCircle(canvas, centerX, centerY, colorSecond, p);
            }
            if (animationProgress >= 25 && animationProgress <= 75) {
                float p = (animationProgress - 25) * 2 / 100;
                drawScaledCircle(canvas, centerX, centerY, colorThird, p);
            }
            if (animationProgress >= 50 && animationProgress <= 100) {
                float p = (animationProgress - 50) * 2 / 100;
                drawScaledCircle(canvas, centerX, centerY, colorFourth, p);
            }
            if (animationProgress >= 75 && animationProgress <= 100) {
                float p = (animationProgress - 75) * 2 / 100;
                drawScaledCircle(canvas, centerX, centerY, colorPrimary, p);
            }

            // If progress was set during contraction, restoring drops the layer and the clip is
            // applied again, so the progress circle is drawn directly on top.
            if (progress > 0 && contracting) {
                canvas.restoreToCount(saveCount);//恢复canvas的原始状态
                saveCount = canvas.save();//裁切画布
                canvas.clipRect(bounds);
                drawCenterCircle(canvas, centerX, centerY);
            }

            // Asks for the next frame; this repeats until the contraction ends.
            ViewCompat.postInvalidateOnAnimation(view);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * 停止动画
     */
    public void stop() {
        // Only a running animation can be stopped; stopTime marks the start of the 1000 ms
        // contraction.
        if (running) {
            progress = 0;
            stopTime = AnimationUtils.currentAnimationTimeMillis();
            running = false;
            view.postInvalidate();
        }
    }
}
