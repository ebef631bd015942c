/*
 * Checks OfflinePacketMainModel.onSearchOfflineData by recording each callback into results in
 * call order: success adds the data it receives and empty adds the string "empty". Each call uses
 * a fresh model.
 */
package com.fenrorex.offline.model.impl;

import static org.junit.Assert.assertEquals;

import com.fenrorex.offline.entity.GuideWordDownloadResponse;
import com.fenrorex.offline.model.api.AbstractOfflinePacketModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflinePacketMainModelTest {

    private final List<Object> results = new ArrayList<>();

    private final AbstractOfflinePacketModel.OnSearchOfflineDataCallBack callBack =
            new AbstractOfflinePacketModel.OnSearchOfflineDataCallBack() {
                @Override
                public void onSearchOfflineDataSuccess(Object data) {
                    results.add(data);
                }

                @Override
                public void onSearchOfflineDataEmpty() {
                    results.add("empty");
                }
            };

    private static GuideWordDownloadResponse named(String name) {
        GuideWordDownloadResponse response = new GuideWordDownloadResponse();
        response.setTid(name);
        response.setaName(name);
        return response;
    }

    @Test
    public void searchKeepsSectionsWhoseNameContainsTheKeyCaseSensitively() {
        GuideWordDownloadResponse park = named("Summer Park");
        List<GuideWordDownloadResponse> sections = Arrays.asList(park, named("Temple"), named("park gate"));

        // Of the three names only "Summer Park" contains "Park". "park gate" fails because the
        // match is case-sensitive, so success receives a list holding just park.
        new OfflinePacketMainModel().onSearchOfflineData("Park", sections, callBack);
        // A data argument that is not a list of sections gets the empty callback.
        new OfflinePacketMainModel().onSearchOfflineData("Park", "not a list", callBack);

        assertEquals(Arrays.asList(Arrays.asList(park), "empty"), results);
    }
}
