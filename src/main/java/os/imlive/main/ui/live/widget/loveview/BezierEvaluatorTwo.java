/*
 * Quadratic Bezier evaluator with a single control point; each coordinate is truncated to a whole
 * number before the PointF is built.
 */
package os.imlive.main.ui.live.widget.loveview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Description:
 *  * 自定义贝塞尔曲线 BezierEvaluatorTwo ,TypeEvaluator 这个是属性动画里面的
 */
public class BezierEvaluatorTwo implements TypeEvaluator<PointF>  {

    public PointF controllPoint;

    public BezierEvaluatorTwo(PointF controllPoint){
        this.controllPoint = controllPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {

        // With start 0, control 100 and end 300 at fraction 0.5, this gives 0 + 50 + 75 = 125. The
        // int cast truncates toward zero, so 12.9 becomes 12 and -12.9 becomes -12.
        int x =  (int) (startValue.x * (1-fraction)*(1-fraction) + 2 * controllPoint.x * fraction*(1-fraction) +endValue.x * fraction * fraction);
        int y =  (int) (startValue.y * (1-fraction)*(1-fraction) + 2 * controllPoint.y * fraction*(1-fraction) +endValue.y * fraction * fraction);

        return new PointF(x,y);
    }
}
