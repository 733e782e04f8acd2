package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;

import app.transport.CallbackAdapter;
import maps.MapController;
import soltator.web.app.R;

/**
 * Adds a place where a wine was had: its name, its address, and a tap on the map that puts its
 * marker (CallbackAdapter addMarker). Save, on once name and address are given and a marker is
 * placed, hands the place back to the screen that asked (REQUEST_CODE).
 */
public class AddPlaceActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4103;
    public EditText nameInput;
    public EditText addressInput;
    public Button saveButton;
    public MapController map;
    public BitmapDescriptor markerIcon;
    public boolean markerPlaced;
    public double latitude;
    public double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_place);
        nameInput = findViewById(R.id.add_place_name);
        addressInput = findViewById(R.id.add_place_address);
        saveButton = findViewById(R.id.add_place_save);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.add_place_map, mapFragment).commit();
        CallbackAdapter markerListener = new CallbackAdapter(this, 0);
        mapFragment.getMapAsync(googleMap -> {
            map = new MapController(googleMap);
            googleMap.setOnMapClickListener(markerListener::addMarker);
        });
        saveButton.setOnClickListener(v -> {
            if (!markerPlaced || nameInput.getText().toString().trim().isEmpty()
                    || addressInput.getText().toString().trim().isEmpty()) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("name", nameInput.getText().toString().trim())
                    .putExtra("address", addressInput.getText().toString().trim())
                    .putExtra("latitude", latitude).putExtra("longitude", longitude));
            finish();
        });
    }
}
