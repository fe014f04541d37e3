// Stand-in for BadgeView (q.rorbin.badgeview): a red badge over the top-right corner of a view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * bindTarget puts the target and the badge together in a frame that takes the target's place in
 * its parent. Nothing is drawn until a badge text is set.
 */
public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private String badgeText;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * dp);
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    /**
     * In BadgeView, hide(true) on a badge attached to an activity plays an exploding animation
     * before the badge goes. This stub ignores the animate flag: it clears the text and hides the
     * view at once either way.
     */
    @Override
    public void hide(boolean animate) {
        badgeText = null;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) {
            return;
        }
        float radius = badgeText.isEmpty() ? 4 * dp : 8 * dp;
        float width = badgeText.isEmpty() ? 0 : Math.max(0, paint.measureText(badgeText) - radius);
        float cx = getWidth() - radius - width / 2;
        paint.setColor(0xFFE84E40);
        canvas.drawRoundRect(cx - radius - width / 2, 0, cx + radius + width / 2, 2 * radius, radius, radius, paint);
        if (!badgeText.isEmpty()) {
            paint.setColor(Color.WHITE);
            canvas.drawText(badgeText, cx, radius - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
