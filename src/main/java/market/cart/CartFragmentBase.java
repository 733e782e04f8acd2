package market.cart;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.vivinomodels.CartBackend;

/** A fragment that shows one shopping cart inside its host screen. */
public class CartFragmentBase extends Fragment {
    public FragmentActivity hostActivity;
    public CartBackend cart;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }
}
