/*
 * Gson model for the leaderboard reply. getLeaderBoards and getItems return the same list object.
 */
package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LeaderBoardResponse extends BaseResponse {

    /**
     * The list stays empty rather than null when data is missing.
     */
    @Expose
    @SerializedName("data")
    private List<LeaderBoardModel> leaderBoards = new ArrayList();

    public final List<LeaderBoardModel> getLeaderBoards() {
        return this.leaderBoards;
    }

    /** The name HomeActivity reads the list under. */
    public final List<LeaderBoardModel> getItems() { return getLeaderBoards(); }
}
