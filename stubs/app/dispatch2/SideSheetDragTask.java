// Stand-in for two merged library internals: Play services' TaskApiCall.Builder (LocationLoader,
// TelemetryClient: autoResolve, features, flags, methodKey, remoteCall, build) and Material's
// side-sheet settling tracker (TaskRunnable: behavior, posted, targetState, schedule). Called
// members only; build() returns this description, schedule() only records the state.
package app.dispatch2;

public class SideSheetDragTask {
   public boolean autoResolve;
   public Object[] features;
   public int flags;
   public int methodKey;
   public Object remoteCall;

   public Object behavior;
   public boolean posted;
   public int targetState;

   public SideSheetDragTask build() {
      return this;
   }

   public void schedule(int state) {
      targetState = state;
   }
}
