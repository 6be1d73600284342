/*
 * Holds one withdrawal period choice: its label, its rate as a fraction, and whether it is
 * selected. Every item starts unchecked.
 */
package com.meldetor.etommer.act;

class ApplyTimeItem {
    final ConversionAct conversionAct;
    String label;
    /**
     * A fraction rather than a percent; ApplyTimeAdapter multiplies it by 100 for display.
     */
    double rate;
    boolean checked;

    ApplyTimeItem(ConversionAct conversionAct) {
        this.conversionAct = conversionAct;
        checked = false;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getLabel() {
        return label;
    }
}
