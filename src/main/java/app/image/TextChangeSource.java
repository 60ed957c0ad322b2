/*
 * Turns edits of one EditText into an RxJava Observable stream. subscribe registers a TextWatcher
 * that emits the current text on every onTextChanged, and the object itself serves as the
 * subscription's Disposable, so disposing the stream detaches that watcher. The disposed state is
 * simply whether the EditText reference has been cleared.
 */
package app.image;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

public class TextChangeSource
implements ObservableOnSubscribe<CharSequence>,
Disposable{
    private EditText editText;
    private TextWatcher watcher;

    public TextChangeSource(EditText view) {
        editText = view;
    }

    @Override
    public void subscribe(ObservableEmitter<CharSequence> emitter) throws Exception {
        // Hands this object to the emitter, so a downstream disposal calls dispose() here and
        // removes the listener.
        emitter.setDisposable(this);

        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emission is skipped once the emitter reports disposal, which guards against any
                // text change that arrives before the watcher has been detached.
                if (!emitter.isDisposed()) {
                    emitter.onNext(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
        editText.addTextChangedListener(watcher);
    }

    @Override
    public void dispose() {
        editText.removeTextChangedListener(watcher);
        // isDisposed reads this field, and clearing it also drops the reference to the view.
        editText = null;
        watcher = null;
    }

    @Override
    public boolean isDisposed() {
        return editText == null;
    }

}
