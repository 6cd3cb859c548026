package com.bytedance.sdk.openadsdk.core.component.reward.task;

// What a reward popup or task reports back. The popups report their buttons as cancel and confirm; the controllers
// listen for the same answers as dismiss/leave and continue, so cancel leads to dismiss (and dismiss to leave) and
// confirm to continue unless a listener takes the first name itself.
public class RewardCallback {
    public void onCancel() {
        onDismiss();
    }

    public void onDismiss() {
        onLeave();
    }

    public void onLeave() {
    }

    public void onConfirm() {
        onContinue();
    }

    public void onContinue() {
    }

    public void onClose() {
    }

    public void onComplete() {
    }

    public void onSkip() {
    }

    public void onAddTime(int seconds) {
    }
}
