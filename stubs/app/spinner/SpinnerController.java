// Stand-in for Material's package-private dropdown end-icon delegate (DropdownMenuEndIconDelegate),
// whose touch handling TouchListener kind 2 runs. Called members only; update() does nothing.
package app.spinner;

public class SpinnerController extends DecodeState3 {
   public long lastClickTime;
   public boolean isClicked;

   public void update() {
   }
}
