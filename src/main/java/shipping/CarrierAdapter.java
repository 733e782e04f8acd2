package shipping;

import com.soltator.databasemanager.othermodels.CarrierService;

/** The carriers a cart can ship with; the listener is told which one the user picks. */
public class CarrierAdapter {
    public interface Listener {
        void onCarrierSelected(CarrierService service);
    }

    public final Listener listener;

    public CarrierAdapter(Listener listener) {
        this.listener = listener;
    }
}
