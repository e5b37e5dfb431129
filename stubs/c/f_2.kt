// The scan-result launcher type under its renamed name.
package c

typealias f_2 = activitylauncher.ActivityResultLauncher<activityresult.IntentSenderRequest>
