package widgets;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.ArrayList;

import app.auth.Resource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The content widget that the backend has for a page (a campaign shown over the page or in it),
 * asked for by the page's view model: a widget that comes is handed to the view model's live data
 * as a Success; no widget, or a failure, leaves the live data as it is.
 */
public final class ContentWidgetsCallback implements Callback<ContentWidget> {
    public final ViewModel viewModel;
    public final String source;
    public final Object argument;
    public final String page;
    public final Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPrices;
    public final MutableLiveData<Resource<ContentWidget>> data;

    public ContentWidgetsCallback(ViewModel viewModel, String source, Object argument, String page,
            Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPrices, MutableLiveData<Resource<ContentWidget>> data) {
        this.viewModel = viewModel;
        this.source = source;
        this.argument = argument;
        this.page = page;
        this.merchantPrices = merchantPrices;
        this.data = data;
    }

    @Override
    public void onResponse(Call<ContentWidget> call, Response<ContentWidget> response) {
        if (response.isSuccessful() && response.body() != null) {
            data.postValue(new Resource.Success<>(response.body()));
        }
    }

    @Override
    public void onFailure(Call<ContentWidget> call, Throwable t) {
    }
}
