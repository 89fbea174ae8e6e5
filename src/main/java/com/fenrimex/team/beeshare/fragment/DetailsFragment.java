/*
 * Shows the details page of one product in a WebView. The Good passed in the fragment arguments
 * under the "good" key supplies its id, which is appended as the goods_id query value to a fixed
 * server address before loading.
 */
package com.fenrimex.team.beeshare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.bean.Good;

public class DetailsFragment extends Fragment {

    @InjectView(R.id.webView)
    WebView webView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.frag_detail, null);
        ButterKnife.inject(this,view);
        // The arguments must hold a Serializable Good under "good"; only its id is used.
        Good good = (Good) getArguments().getSerializable("good");
        webView.loadUrl("http://app.example/BShare/server.php/api/app/gcontent?goods_id="+good.id);
        return view;
    }
}
