/*
 * Runs a job through a four-step chain. Three steps are linked in order to a final step, and all
 * share one context built from the fields a and b. The context is given the first step, and then
 * that step is started.
 */
package com.vivo.push.restructure.a.a;

import com.vivo.push.restructure.a.a_2;

public final class d {

    public n_2 a;
    public k_2 b;

    {
        // Each instance creates its own pair, and every chain built by a(job) on that instance
        // shares it.
        a = new o_2();
        b = new l_2();
    }

    public final void a(a_2 job) {
        i_2<a_2> chainContext = new j_2(a, b,
                com.vivo.push.restructure.a_2.a().c());

        a<a_2> bytesStep = new g_2(job, chainContext);
        a<a_2> transformStep = new c(job, chainContext);
        a<a_2> pbToBeanStep = new h_2(job, chainContext);

        e_2 endStep = new e_2(job, chainContext);

        // 依次串联各步骤，并从第一步开始执行
        bytesStep.a(transformStep);
        transformStep.a(pbToBeanStep);
        pbToBeanStep.a(endStep);

        chainContext.a(bytesStep);
        // Only the first step is called directly; the links are set beforehand so that the steps
        // after it are in place when it runs.
        bytesStep.a();

    }
}
