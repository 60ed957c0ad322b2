// Stands in for Answers' RatingEvent.
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent<RatingEvent> {

    public RatingEvent() {
        super("rating");
    }

    public RatingEvent putContentName(String contentName) {
        return put("contentName", contentName);
    }
}
