/*
 * Callback a step consults on completion; returning true lets the walkthrough advance.
 */
package ro.alvatra.androidlib.base.walkthrough;

import biz.talrenor.platform.generic.shared.ResponseInfo;

public interface WalkthroughStepFinishListener {
    boolean onStepCompleted(ResponseInfo resourceInfo);
}
