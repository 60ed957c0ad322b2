// Stands in for Answers' CustomEvent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    public CustomEvent(String name) {
        super(name);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        // Stores the pair without checks, unlike Answers, which limits the number and length of
        // attributes.
        return put(key, value);
    }
}
