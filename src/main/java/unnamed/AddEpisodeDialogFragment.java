/*
 * Builds an alert dialog holding a text field and two checkboxes, configured from the arguments
 * bundle that Companion.newInstance writes (title, hint, prefilled text and a multiline flag).
 * onCreateDialog inflates the layout, stores the three views in fields, and wires the two checkbox
 * labels so that tapping them toggles their checkbox. The positive button hands the live views to
 * onConfirm and the negative button calls onCancel; either callback is skipped when null. The
 * static getters throw if read before onCreateDialog has assigned the views.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norrovex.tube2019.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddEpisodeDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Cleared in onDestroyView; clearViewCache does nothing while this map is null.
     */
    private HashMap viewCache;
    /**
     * Null until onCreateDialog assigns it from the inflated layout; the static getters throw
     * rather than return it while null.
     */
    private EditText editText;
    private CheckBox checkBox;
    private CheckBox notifyCheckBox;

    /**
     * Receives the text field and both checkboxes on the positive button, so the callback reads
     * their current state itself.
     */
    private Function3<? super EditText, ? super CheckBox, ? super CheckBox, Unit> onConfirm;

    private Function0<Unit> onCancel;

    /**
     * Used by the click listeners; each getter throws UninitializedPropertyAccessException naming
     * its field when onCreateDialog has not yet run, so the trailing throw null is never reached.
     */
    public static final CheckBox getCheckBox(AddEpisodeDialogFragment fragment) {
        CheckBox checkBox = fragment.checkBox;
        if (checkBox != null) {
            return checkBox;
        }
        Intrinsics.throwUninitializedPropertyAccessException("checkBox");
        throw null;
    }


    public static final EditText getEditText(AddEpisodeDialogFragment fragment) {
        EditText editText = fragment.editText;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editText");
        throw null;
    }

    public static final CheckBox getNotifyCheckBox(AddEpisodeDialogFragment fragment) {
        CheckBox checkBox = fragment.notifyCheckBox;
        if (checkBox != null) {
            return checkBox;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notifyCheckBox");
        throw null;
    }

    public final Function0<Unit> getOnCancel() {
        return onCancel;
    }

    /**
     * The cast only narrows the wildcard generic type of the field; the stored object is returned
     * unchanged.
     */
    public final Function3<EditText, CheckBox, CheckBox, Unit> getOnConfirm() {
        return (Function3<EditText, CheckBox, CheckBox, Unit>) onConfirm;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each option is read separately; with no arguments bundle, title, hint and text are null
        // and multiline is false.
        Bundle bundle = getArguments();
        String title = bundle != null ? bundle.getString("title") : null;
        Bundle bundle2 = getArguments();
        String hint = bundle2 != null ? bundle2.getString("hint") : null;
        Bundle bundle3 = getArguments();
        String text = bundle3 != null ? bundle3.getString("text") : null;
        Bundle bundle4 = getArguments();
        boolean multiline = bundle4 != null ? bundle4.getBoolean("multiline") : false;
        Activity activity = getActivity();
        // A fragment with no activity fails here with a NullPointerException instead of building a
        // dialog.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            // Inflated with a null parent because the view is handed to the dialog builder below
            // rather than attached to a parent here.
            View view = activity.getLayoutInflater().inflate(R.layout.add_episode_dialog, null);
            View foundView = view.findViewById(R.id.editText);
            Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.editText)");
            this.editText = (EditText) foundView;
            foundView = view.findViewById(R.id.checkBox);
            Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.checkBox)");
            this.checkBox = (CheckBox) foundView;
            foundView = view.findViewById(R.id.notifyCheckBox);
            Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.notifyCheckBox)");
            this.notifyCheckBox = (CheckBox) foundView;
            // editText was just assigned from a view checked as non-null, so this branch and the
            // nested ones always take the assigning path.
            if (this.editText != null) {
                this.editText.setHint(hint);
                // Multiline mode gives the field at least three lines and replaces its input type;
                // single-line mode keeps what the layout defines.
                if (multiline) {
                    if (this.editText != null) {
                        this.editText.setMinLines(3);
                        if (this.editText != null) {
                            this.editText.setInputType(671744);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                }

                // Tapping the label toggles its checkbox; XOR with true is a logical not, so
                // checked becomes unchecked and the reverse.
                view.findViewById(R.id.checkBoxTitle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        boolean checked = getCheckBox(AddEpisodeDialogFragment.this).isChecked() ^ true;
                        getCheckBox(AddEpisodeDialogFragment.this).setChecked(checked);
                    }
                });
                view.findViewById(R.id.notifyCheckBoxTitle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        boolean checked = getNotifyCheckBox(AddEpisodeDialogFragment.this).isChecked() ^ true;
                        getNotifyCheckBox(AddEpisodeDialogFragment.this).setChecked(checked);
                    }
                });
                // Prefilled text is added only when supplied; null leaves the field as the layout
                // defines it, with the hint shown when it is empty.
                if (text != null) {
                    if (this.editText != null) {
                        this.editText.append(text);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                }

                // getContext() is null when the fragment is detached, which fails here just as the
                // activity check does.
                Context context = getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setView(view);
                    // The views themselves are passed, not copies of their values, so the text and
                    // checked states are those at the moment of the press.
                    builder.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            Function3<EditText, CheckBox, CheckBox, Unit> onConfirm = AddEpisodeDialogFragment.this.getOnConfirm();
                            if (onConfirm != null) {
                                onConfirm.invoke(getEditText(AddEpisodeDialogFragment.this),
                                        getCheckBox(AddEpisodeDialogFragment.this),
                                        getNotifyCheckBox(AddEpisodeDialogFragment.this));
                            }
                        }
                    });
                    // The negative button only forwards to onCancel when one is present.
                    builder.setNegativeButton(17039360, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            Function0<Unit> onCancel = AddEpisodeDialogFragment.this.getOnCancel();
                            if (onCancel != null) {
                                onCancel.invoke();
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
                    // Set on the created dialog's window before it is returned, so the soft input
                    // mode is already in place when the dialog first shows.
                    dialog.getWindow().setSoftInputMode(5);
                    return dialog;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
                throw null;
            }
        }
    }

    /** newInstance(title, hint) with no prefilled text and a single-line field. */
    public static AddEpisodeDialogFragment newInstance(String title, String hint) {
        return companion.newInstance(title, hint, null, false);
    }

    public final void setOnConfirm(Function3<? super EditText, ? super CheckBox, ? super CheckBox, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the cached views once the fragment's view is destroyed.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Holds the factory; newInstance stores every option in the arguments bundle, which the
     * framework keeps when the fragment is recreated, so onCreateDialog can read the options back.
     */
    public static final class Companion {
        // Kotlin default-arguments bridge: bits of mask mark arguments to replace with defaults
        public static AddEpisodeDialogFragment newInstance$default(Companion companion, String title, String hint, String text, boolean multiline, int mask, Object unused) {
            // For example mask 6, with bits 2 and 4 set, nulls hint and text while keeping the
            // given title and multiline flag.
            if ((mask & 1) != 0) {
                title = null;
            }

            if ((mask & 2) != 0) {
                hint = null;
            }

            if ((mask & 4) != 0) {
                text = null;
            }

            if ((mask & 8) != 0) {
                multiline = false;
            }

            return companion.newInstance(title, hint, text, multiline);
        }

        /**
         * All four keys are written even when their values are null; a null string reads back as
         * null in onCreateDialog.
         */
        public final AddEpisodeDialogFragment newInstance(String title, String hint, String text, boolean multiline) {
            AddEpisodeDialogFragment fragment = new AddEpisodeDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            arguments.putString("hint", hint);
            arguments.putString("text", text);
            arguments.putBoolean("multiline", multiline);
            fragment.setArguments(arguments);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Only delegates to the private constructor, which lets the outer class create its single
         * static companion.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
