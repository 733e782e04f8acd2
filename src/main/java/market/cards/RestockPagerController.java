package market.cards;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.List;

import adapters.AdapterHost;
import app.vintage.query.UserVintageQueries;

/** The profile's restock band: the wines the user rated 4 or more, to buy again. */
public class RestockPagerController extends CardsSection {
    public RestockPagerController(AdapterHost host, FragmentActivity activity, FragmentManager fragmentManager) {
        super(host, activity, fragmentManager);
    }

    @Override
    public List<UserVintage> queryItems() {
        return UserVintageQueries.getTopRatedUserVintages();
    }
}
