/*
 * Wraps an ActivityResultLauncher so the result callback can change from one launch to the next
 * instead of being fixed at registration. The constructor registers the contract with the caller
 * at once and routes every result to callOnActivityResult. That method forwards the result to
 * whichever OnActivityResult is stored when it arrives. launch stores a new callback when one is
 * passed, then starts the launcher.
 */
package com.fenvarix.massageenvy.utility

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Better ActivityResultHandler. [BetterActivityResult.registerForActivityResult] instead of [androidx.activity.result.ActivityResultCaller.registerForActivityResult]
 *
 * @param <I> Input type
 * @param <O> Result type
 */
class BetterActivityResult<I, O> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>,
    var onActivityResult: OnActivityResult<O>?
) {
    /**
     * Registration runs during construction, so instances must be created while the caller can
     * still register, before a lifecycle owner reaches STARTED.
     */
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { result: O -> callOnActivityResult(result) }

    @JvmOverloads
    fun launch(input: I, onActivityResult: OnActivityResult<O>? = this.onActivityResult) {
        // A null argument keeps the stored callback; a non-null one replaces it for this result
        // and all later ones.
        onActivityResult?.let { this.onActivityResult = it }
        launcher.launch(input)
    }

    private fun callOnActivityResult(result: O) {
        if (onActivityResult != null) {
            onActivityResult!!.onActivityResult(result)
        }
    }

    interface OnActivityResult<O> {
        fun onActivityResult(result: O)
    }

    companion object {
        fun <I, O> registerForActivityResult(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<I, O>,
            onActivityResult: OnActivityResult<O>?
        ): BetterActivityResult<I, O> {
            return BetterActivityResult(caller, contract, onActivityResult)
        }

        fun <I, O> registerForActivityResult(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<I, O>
        ): BetterActivityResult<I, O> {
            return registerForActivityResult(caller, contract, null)
        }

        fun registerActivityForResult(
            caller: ActivityResultCaller
        ): BetterActivityResult<Intent, ActivityResult> {
            return registerForActivityResult(caller, ActivityResultContracts.StartActivityForResult())
        }
    }
}
