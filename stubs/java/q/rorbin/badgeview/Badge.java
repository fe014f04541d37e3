// Stand-in for BadgeView (q.rorbin.badgeview): the badge interface.
package q.rorbin.badgeview;

public interface Badge {
    /** Empty text shows a plain dot. */
    Badge setBadgeText(String badgeText);

    String getBadgeText();

    void hide(boolean animate);
}
