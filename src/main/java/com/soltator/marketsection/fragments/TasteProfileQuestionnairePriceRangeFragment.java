/*
 * Shows a price range question and reports the chosen range to the host activity when the confirm
 * button is tapped. onAttach keeps the host as listener only if it implements
 * PriceRangeSelectionListener. onViewCreated builds a PriceRangePicker over the inflated view and
 * hooks up the confirm button.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.soltator.marketsection.R;

import pricerange.PriceRangePicker;
import pricerange.PriceRangeSelection;

import java.util.Currency;

public class TasteProfileQuestionnairePriceRangeFragment extends Fragment {

 public static final int DEFAULT_INDEX = 0;
 public PriceRangeSelectionListener listener;

 public interface PriceRangeSelectionListener {

  void onPriceRangeSelected(int lowerPriceLimit, int upperPriceLimit, Currency currency);
 }

 @Override
 public void onAttach(Context context) {
  super.onAttach(context);
  if (context instanceof PriceRangeSelectionListener) {
   this.listener = (PriceRangeSelectionListener) context;
  }
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  return inflater
      .inflate(R.layout.fragment_taste_profile_questionnaire_price_range, container,
          false);
 }

 @Override
 public void onViewCreated(View view, Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);

  final View confirmButton = view.findViewById(R.id.confirm);
  PriceRangePicker priceRangePicker = new PriceRangePicker(view, null);
  priceRangePicker.setRange(null);
  // The selection is read from the picker at tap time, so the limits and currency reported are
  // whatever the picker holds at that moment. With no listener the tap does nothing.
  confirmButton.setOnClickListener((v) -> {
   if (listener != null) {
    PriceRangeSelection priceRangeSelection = priceRangePicker.getPriceRangeSelection();
    listener
        .onPriceRangeSelected(priceRangeSelection.getLowerValue(),
            priceRangeSelection.getUpperValue(),
            priceRangeSelection.getCurrency());
   }
  });

 }
}
