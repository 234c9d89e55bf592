/*
 * Cubic Bezier evaluator for property animations. startValue and endValue are the ends of the
 * curve, pointF1 and pointF2 are its two control points, and fraction is the curve parameter.
 */
package os.imlive.main.ui.live.widget.loveview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Description:
 *  * 自定义贝塞尔曲线 点  BezierEvaluator ,TypeEvaluator 这个是属性动画里面的
 */
public class BezierEvaluator implements TypeEvaluator<PointF>{

    public PointF pointF1;
    public PointF pointF2;

    public BezierEvaluator(PointF pointF1 ,PointF pointF2){
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float t = fraction;
        float one = 1.0f -t;
        PointF point = new PointF();// 运动轨迹上的点
        // Fraction 0 yields the start and 1 yields the end. At 0.5 the weights are 0.125, 0.375,
        // 0.375 and 0.125, so x values 0, 100, 200 and 300 give 150. A new PointF is returned on
        // each call.
        point.x = one*one*one * (startValue.x) + 3 * one * one * t * (pointF1.x) + 3 * one * t * t * (pointF2.x) + t*t*t * (endValue.x);
        point.y = one*one*one * (startValue.y) + 3 * one * one * t * (pointF1.y) + 3 * one * t * t * (pointF2.y) + t*t*t * (endValue.y);
        return point;
    }
}
