/*
 * Checks that ChangePictureRecyclerAdapter hands a found picture's thumbnail to Fresco. An item
 * with a file URI is added, then a holder is created and bound on a plain Activity. The controller
 * set on the holder's image view must make the same image request as a fresh controller built for
 * that URI. Comparing through isSameImageRequest checks what the pipeline was asked to load, not
 * merely the stored string.
 */
package com.mitator.mealrecognition.mvp.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.mitator.mealrecognition.network.bean.SearchPictureCommonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The picture search screen's rows: the app (App.onCreate) initialises Fresco, so a found picture
 * is handed to the image pipeline for its row's SimpleDraweeView.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePictureRecyclerAdapterTest {

    @Test
    public void aFoundPictureIsRequestedThroughTheImagePipeline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChangePictureRecyclerAdapter adapter = new ChangePictureRecyclerAdapter(activity);
        SearchPictureCommonBean.SearchPictureItem item = new SearchPictureCommonBean.SearchPictureItem();
        item.thumbUrl = "file:///sdcard/search/thumb.jpg";
        ArrayList<SearchPictureCommonBean.SearchPictureItem> items = new ArrayList<>();
        items.add(item);
        adapter.addPictures(items);

        // The holder is created directly with a bare FrameLayout parent, so no RecyclerView layout
        // is needed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        PipelineDraweeController controller = (PipelineDraweeController)
                ((ChangePictureRecyclerAdapter.ChangePictureViewHolder) holder).imageView.getController();
        assertTrue(controller.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(item.thumbUrl).build()));
    }
}
