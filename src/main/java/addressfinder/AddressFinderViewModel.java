package addressfinder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/** The address finder's state: the details of the address last chosen, once fetched (null when the fetch failed). */
public class AddressFinderViewModel extends ViewModel {
    public final MutableLiveData<HashMap<String, String>> addressResult = new MutableLiveData<>();
}
