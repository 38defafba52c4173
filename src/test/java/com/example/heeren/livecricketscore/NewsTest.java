/*
 * Walks the news card from the home screen. Card 3 must open the news list, whose two headlines
 * come from the feed, and tapping the second story opens its detail screen with that story's image
 * URL, headline and HTML body. After that, the first story's detail file is deleted from the feed
 * folder, so tapping that story ends in a toast and starts nothing. The deletion must stay last,
 * because the earlier checks read the same folder.
 */
package com.example.heeren.livecricketscore;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.heeren.livecricketscore.Activities.DeatailNewsActivity;
import com.example.heeren.livecricketscore.Activities.NewsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The screen is 1000dp tall, so both story rows are laid out as children the test can read and
 * tap.
 */
@Config(qualifiers = "h1000dp")
// Real bitmap decoding, for the stories' images.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest extends FeedTestBase {

    @Test
    public void newsListsStoriesAndOpensTheTappedOne() throws Exception {
        Intent intent = openHomeCard(openHome(), 3);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        NewsActivity news = open(intent);
        RecyclerView stories = (RecyclerView) news.findViewById(R.id.crick_cardList);
        assertEquals(Arrays.asList("Head's fifty steadies Australia in Mumbai", "Root century seals series opener for England"),
                texts(stories));
        NetworkImageView image = (NetworkImageView) stories.getChildAt(1).findViewById(R.id.crick_img_news);
        // The second row's image request must finish and set a drawable before the tap.
        waitUntil(() -> image.getDrawable() != null);

        stories.getChildAt(1).performClick();
        Intent detailIntent = nextActivity();
        assertEquals(DeatailNewsActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("http://sng.mapps.cricbuzz.com/img/news_2.png", detailIntent.getStringExtra("detail_img"));
        DeatailNewsActivity detail = open(detailIntent);
        // The text is HTML: its paragraph ends in line breaks.
        assertEquals(Arrays.asList("CRICKET NEWS", "Root century seals series opener for England",
                "Joe Root made an unbeaten 102 as England chased 266 with nine balls to spare.\n\n"), texts(detail.getWindow().getDecorView()));
        NetworkImageView detailImage = (NetworkImageView) detail.findViewById(R.id.crick_img_news);
        waitUntil(() -> detailImage.getDrawable() != null);

        // A story whose detail fails to load.
        new File(feed, "cricbuzz-android/news/details-html/1").delete();
        stories.getChildAt(0).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A 404 from the feed comes out of Volley as ClientError, and the toast shows that error's
        // class name.
        assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        assertTrue(startedIntents().isEmpty());
    }
}
