package checkout;

import androidx.activity.ComponentActivity;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

import app.listeners.ClickHandler;

/**
 * The delivery instructions of a cart's checkout: its field, which opens the editing (ClickHandler
 * kind 17) in a dialog or a full screen, as the cart's merchant supports them.
 */
public class DeliveryInstructionsSection {
    public final ComponentActivity activity;
    public final CartBackend cart;
    public final TextInputLayoutWithEditText instructionsField;

    public DeliveryInstructionsSection(ComponentActivity activity, CartBackend cart, TextInputLayoutWithEditText instructionsField) {
        this.activity = activity;
        this.cart = cart;
        this.instructionsField = instructionsField;
        instructionsField.setOnClickListener(new ClickHandler(this, 17));
    }
}
