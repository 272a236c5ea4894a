/*
 * Asks for a line of text and passes it to the rest of the app through SharedData.text, while
 * listing categories from the given JSONArray through CategoryAdapter. Save stores the text and
 * closes the dialog only when the field is not empty; otherwise a toast asks for text and the
 * dialog stays open.
 */
package evtalio.textphoto;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ab.textphoto.R;
import com.tuyenmonkey.mkloader.MKLoader;

import org.json.JSONArray;

public class TextInputDialog extends Dialog {

    public Activity activity;
    public RecyclerView recyclerView;
    public Button saveButton;
    public EditText editText;
    public JSONArray categories;
    public MKLoader loader;

    public TextInputDialog(@NonNull Activity activity, JSONArray jsonArray) {
        super(activity);
        this.activity = activity;
        this.categories = jsonArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailogcategory);

        recyclerView = findViewById(R.id.recyclerView);
        saveButton = findViewById(R.id.savebutton);
        editText = findViewById(R.id.edittext);

        loader = findViewById(R.id.loader);

        // INVISIBLE hides the loader but keeps its space in the layout, so showing it later does
        // not move the other views.
        loader.setVisibility(View.INVISIBLE);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editText.getText().toString().equals("")) {
                    SharedData.text = editText.getText().toString();
                    dismiss();
                } else {
                    Toast.makeText(activity, "Add Some Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new CategoryAdapter(categories, this));
    }
}
