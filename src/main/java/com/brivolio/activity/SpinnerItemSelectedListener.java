package com.brivolio.activity;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final BindSpinnerHandler loader;

    SpinnerItemSelectedListener(BindSpinnerHandler loader) {
        this.loader = loader;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // regionCodes must be in the same order as the spinner's items; a shorter array throws here.
        this.loader.activity.selectedValue = this.loader.activity.regionCodes[position];
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
