/*
 * No-op TapTargetSequence listener: cancelling, finishing or stepping through a tap-target
 * sequence does nothing, so callers implement no callbacks.
 */
package com.norrovex.tube2019.activities

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

internal class EmptyTargetListener : TapTargetSequence.Listener {
    override fun onSequenceCanceled(lastTarget: TapTarget) {}
    override fun onSequenceFinish() {}
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
}
