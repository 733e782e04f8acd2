package app.adventure.adapters;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

/** The completed adventures, side by side in the profile's history carousel. */
public class AdventureCarouselAdapter extends AdventureAdapter {
    public AdventureCarouselAdapter(List<UserAdventure> items) {
        super(items);
    }
}
