/*
 * Shows a three-option style question (red, white, sparkling) and reports the tapped option to the
 * host activity. onAttach keeps the host as listener only if it implements StyleSelectionListener.
 * onViewCreated collects the option views and wires each one to setOptionListener with its
 * StyleOption. A tap removes the click listeners from every collected view, then hands the tapped
 * view to FeatureFlags.handleClick, whose callback passes the choice on.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.merchandising.FeatureFlags;

import tasteprofile.StyleOption;

import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class TasteProfileQuestionnairePreferredStyleFragment extends Fragment {
 public static final int DEFAULT_INDEX = 0;

 /**
  * Filled in onViewCreated so that setOptionListener can clear every option's click listener in
  * one loop.
  */
 public List<View> optionViews = new ArrayList<>();

 /**
  * Stays null when the host does not implement the interface, and a tap then reaches no one.
  */
 public StyleSelectionListener listener;

 public interface StyleSelectionListener {
  void onStyleSelected(StyleOption option);
 }

 @Override public void onAttach(Context context) {
  super.onAttach(context);
  if (context instanceof StyleSelectionListener) {
   this.listener = (StyleSelectionListener) context;
  }
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  return inflater.inflate(R.layout.fragment_taste_profile_questionnaire_preferred_style, container, false);
 }

 @Override
 public void onViewCreated(View view, Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);
  final View redTypeOption = view.findViewById(R.id.red);
  final View whiteTypeOption = view.findViewById(R.id.white);
  final View sparklingTypeOption = view.findViewById(R.id.sparkling);
  optionViews.add(redTypeOption);
  optionViews.add(whiteTypeOption);
  optionViews.add(sparklingTypeOption);
  redTypeOption.setOnClickListener(v -> setOptionListener(v, StyleOption.RED));
  whiteTypeOption.setOnClickListener(v -> setOptionListener(v, StyleOption.WHITE));
  sparklingTypeOption.setOnClickListener(v -> setOptionListener(v, StyleOption.SPARKLING));

 }

 public final void setOptionListener(View typeOption, StyleOption styleOption) {
  // Disable further clicks once an option has been picked
  for (View optionView : optionViews) {
   optionView.setOnClickListener(null);
  }
  // The callback returns Unit.INSTANCE because handleClick takes a Kotlin function. The null check
  // means a host without the interface gets no call.
  FeatureFlags.handleClick(typeOption, (clicked) -> {
   if (listener != null) {
    listener.onStyleSelected(styleOption);
   }
   return Unit.INSTANCE;
  });
 }
}
