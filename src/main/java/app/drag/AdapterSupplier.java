/*
 * Builds a fresh widget drawer from a shared WidgetDrawer source on each invoke call, choosing the
 * class by the fixed type given at construction. Every drawer gets the source's context and label
 * paint, and the clock and calendar variants also receive its scope.
 */
package app.drag;

import app.clockwidget.BatteryWidgetDrawer;
import app.clockwidget.CalendarWidgetDrawer;
import app.clockwidget.ClockWidgetRenderer;
import app.clockwidget.WeatherWidgetPainter;
import app.function.Supplier0;

public final class AdapterSupplier implements Supplier0 {

    public final int type;
    public final WidgetDrawer source;

    public AdapterSupplier(WidgetDrawer source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Type 0 yields the weather painter, 1 the clock renderer and 2 the calendar drawer. Any
        // other value, negatives included, falls through to the battery drawer.
        switch(this.type) {
            case 0: {
                final WidgetDrawer drawer = this.source;
                return new WeatherWidgetPainter(drawer.getContext(), drawer.getLabelPaint());
            }
            case 1: {
                final WidgetDrawer drawer = this.source;
                return new ClockWidgetRenderer(drawer.getContext(), drawer.getLabelPaint(), drawer.getScope());
            }
            case 2: {
                final WidgetDrawer drawer = this.source;
                return new CalendarWidgetDrawer(drawer.getContext(), drawer.getLabelPaint(), drawer.getScope());
            }
            default: {
                final WidgetDrawer drawer = this.source;
                return new BatteryWidgetDrawer(drawer.getContext(), drawer.getLabelPaint());
            }
        }
    }
}
