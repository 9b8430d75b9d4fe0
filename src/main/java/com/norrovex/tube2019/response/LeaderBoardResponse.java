package com.norrovex.tube2019.response;

import com.norrovex.tube2019.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.Expose;
import unnamed.SerializedName;

public final class LeaderBoardResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<LeaderBoardModel> leaderBoards = new ArrayList();

    public final List<LeaderBoardModel> getLeaderBoards() {
        return this.leaderBoards;
    }
}
