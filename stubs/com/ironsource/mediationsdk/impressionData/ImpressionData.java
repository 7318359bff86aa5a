// Stand-in for the ironSource impression data (com.ironsource.mediationsdk.impressionData.ImpressionData), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
