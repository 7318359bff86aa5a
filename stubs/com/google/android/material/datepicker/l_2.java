// Stand-in for Material's MaterialCalendar (com.google.android.material.datepicker, minified to l), whose
// year/day toggle ClickHandler kind 15 forwards a click to. Called members only.
package com.google.android.material.datepicker;

public class l_2<S> {
    /** Switches between the day grid and the year list; the stand-in shows no calendar. */
    public void k() {
    }
}
