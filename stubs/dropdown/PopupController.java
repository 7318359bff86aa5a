// Stand-in for Material's dropdown end-icon delegate (dropdown.PopupController, renamed), reached only by
// TaskRunnable's library case 11. Called members only; does nothing.
package dropdown;

public class PopupController {
    public void updateEndIcon(boolean popupShowing) {
    }
}
