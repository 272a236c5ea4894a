/*
 * Shows a list of fonts with no title bar, built by FontAdapter from SharedData.fontIds, and
 * passes this dialog to the adapter. FontEditDialog reads the choice back through
 * SharedData.typeface in its dismiss listener.
 */
package evtalio.textphoto;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.ab.textphoto.R;

public class FontPickerDialog extends Dialog {

    public Activity activity;
    public RecyclerView recyclerView;
    public int[] fonts;

    public FontPickerDialog(@NonNull Activity activity,int[] fonts) {
        super(activity);
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because window features must be requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.categoryfont);


        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new FontAdapter(SharedData.fontIds,this));

    }
}
