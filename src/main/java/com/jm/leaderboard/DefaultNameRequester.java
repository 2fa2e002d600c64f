/*
 * Asks the player for a display name in a dialog that stays open until a non-blank name is
 * entered. It saves that name through PersistentStateManager and then runs the caller's
 * continuation. The text field is prefilled with any stored name, so the same dialog also serves
 * to edit an existing name.
 */
package com.jm.leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.games.apacheflight.R;

public class DefaultNameRequester implements NameRequester {

    private Activity context;
    private PersistentStateManager persistentStateManager;

    public DefaultNameRequester(PersistentStateManager persistentStateManager, Activity context){
        this.persistentStateManager = persistentStateManager;
        this.context = context;
    }
    @Override
    public void RequestName(Runnable after) {
        AlertDialog dialog = initializeNamedDialog(after);
        dialog.show();
    }

    private AlertDialog initializeNamedDialog(final Runnable after) {
       final View view = View.inflate(context, R.layout.name_dialog, null);

        ((EditText) view
                .findViewById(R.id.nameTextField))
                .setText(persistentStateManager.GetName());
        final AlertDialog res = new AlertDialog.Builder(context)
                .setTitle("Enter Name")
                .setView(view)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    // Placeholder whose only job is to make the builder create the positive
                    // button, so getButton in onShow has a button to rewire.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setCancelable(false)
                .create();

        // Replace the button's handler so the dialog stays open until a name is entered
        res.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                // The button exists only once the dialog is shown, which is why the handler is
                // swapped in onShow rather than at build time.
                Button b = res.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view2) {
                                EditText edit = view
                                        .findViewById(R.id.nameTextField);
                                // Text that is only whitespace counts as empty: a toast is shown
                                // and the dialog stays open.
                                if (edit.getText() == null || edit.getText().toString().trim().length() == 0) {
                                    Toast.makeText(context, "You Must Enter A Name", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // The untrimmed text is saved, so any leading or trailing spaces
                                // are kept.
                                persistentStateManager.SetName(edit.getText().toString());
                                // The continuation runs before dismiss, while the dialog is still
                                // showing; a null continuation is allowed.
                                if(after != null) { after.run(); }
                                res.dismiss();
                            }
                        }
                );
            }
        });
        return res;
    }
}
