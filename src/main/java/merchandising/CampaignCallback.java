package merchandising;

/** Marks a receiver of merchandising campaign callbacks. */
public interface CampaignCallback {
}
