/*
 * Injection hook that supplies dependencies to the wine club subscription management activity.
 */
package app.ui2;

import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;

public interface WineClubSubscriptionInjector {

    void injectSubscriptionActivity(WineClubSubscriptionManagementActivity wineClubSubscriptionManagementActivity);
}
