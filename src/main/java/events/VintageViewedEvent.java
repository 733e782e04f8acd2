package events;

/** Posted once a wine page has loaded its details: the vintage that was viewed. */
public class VintageViewedEvent {
    public final Long vintageId;

    public VintageViewedEvent(Long vintageId) {
        this.vintageId = vintageId;
    }
}
