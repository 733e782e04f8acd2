package shipping;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.List;

/** The shipping services a cart can choose from, after a header row; choosing one tells the listener. */
public class ShippingOptionAdapter {
    public final List<CarrierService> services;
    /** The cart whose service is selected. */
    public final CartBackend selectedOption;
    public final Listener listener;
    public final PositionMapper positionMapper = adapterPosition -> adapterPosition - 1;

    public ShippingOptionAdapter(List<CarrierService> services, CartBackend selectedOption, Listener listener) {
        this.services = services;
        this.selectedOption = selectedOption;
        this.listener = listener;
    }

    public interface Listener {
        void onServiceSelected(CarrierService service);
    }

    /** The service's index for a row's adapter position. */
    public interface PositionMapper {
        int toDataPosition(int adapterPosition);
    }
}
