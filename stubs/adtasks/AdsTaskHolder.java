// Stand-in for an ad SDK's preload task holder (adtasks.AdsTaskHolder, renamed), reached only by TaskRunnable's
// library case 6. Called members only; holds nothing.
package adtasks;

public class AdsTaskHolder {
}
