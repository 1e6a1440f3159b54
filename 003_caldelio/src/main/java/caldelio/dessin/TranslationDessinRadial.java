/*
 * Animates the radial drawing moving its centre from the current vertex to a target vertex, either
 * one named directly or the next or previous neighbour of the current vertex. executer picks the
 * target, then either jumps there at once or builds the tree path from the current vertex to the
 * target. An inner Swing timer then animates that path one edge at a time. Each edge stage
 * computes a final layout centred on the next vertex of the path and eases every shared vertex's
 * polar position toward it before copying the final state in. A static flag shared by every
 * instance blocks new translations until the last stage ends.
 */
package caldelio.dessin;

import caldelio.animation.Translation;
import caldelio.graphe.ArbreBFS;
import caldelio.graphe.ArbrePCC;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Mouvement de translation appliqué sur le dessin radial
 * Permet d'animer le dessin radial de son mouvement
 */
public class TranslationDessinRadial implements Translation
{
    /**
     * Static, so while any instance is animating, every executer call on every instance returns at
     * once; it is cleared only after the last vertex of the path is reached.
     */
    private static boolean animationEnCours = false;
    /**
     * When true, executer recentres immediately through initValeur and no timer is created.
     */
    private static boolean changementRapide = false;

    public static void changementRapide(boolean valeur)
    {
        changementRapide = valeur;
    }

    private Animateur animation;
    private int numSommet;
    private boolean sens;
    /**
     * True only through the boolean constructor; numSommet is then recomputed on each call, so one
     * instance can be reused to step around repeatedly.
     */
    private boolean parSens;
    private DessinRadial dessinRadial;
    private JPanel jpanel;
    private int nivCoAretes;


    /**
     * @param sens true pour aller au sommet suivant, false pour aller au sommet precedent
     */
    public TranslationDessinRadial(boolean sens, JPanel jpa)
    {
        // The value SOMMET_NON_PRESENT means "no target yet"; executer then resolves it at each call
        // to the next or previous vertex, depending on sens.
        this(GrapheDessine.SOMMET_NON_PRESENT, jpa);
        this.sens = sens;
        parSens = true;
    }

    /**
     * @param numSommet le numero du sommet ciblé
     */
    public TranslationDessinRadial(int numSommet, JPanel jpa)
    {
        this.numSommet = numSommet;
        jpanel = jpa;
    }

    /**
     * Execute le mouvement de translation
     */
    public void executer(DessinRadial dessinRadial)
    {
        if(animationEnCours) return;

        //Si le sommet cliqué est le sommet courant, on ne change rien
        if(!parSens && dessinRadial.sommetCourant == numSommet) return;
        /*
         * aucun sommet cible : on prend le sommet suivant ou precedent
         * du sommet courant selon le sens
         */
        if(parSens) numSommet =
                sens ?
                        dessinRadial.tabNumSommet[dessinRadial.indiceSommetSuivant] :
                        dessinRadial.tabNumSommet[dessinRadial.indiceSommetPrecedent] ;


        // Instant path: same end state as the animation, without intermediate frames.
        if(changementRapide)
            dessinRadial.initValeur(numSommet, dessinRadial.niveauZoom());
        else
        {
            // Stored because initListeSommetAAtteindre and the Animateur read this field rather
            // than the parameter.
            this.dessinRadial = dessinRadial;
            LinkedList sommetAAtteindre = new LinkedList();
            // If the target cannot be reached, the animation is skipped and the drawing recentres
            // directly.
            if(!initListeSommetAAtteindre(sommetAAtteindre))
            {
                dessinRadial.initValeur(numSommet, dessinRadial.niveauZoom());
                return;
            }
            animationEnCours = true;
            // The current co-edge display level is saved here and restored only when the last
            // stage finishes.
            nivCoAretes = dessinRadial.niveauAffichageCoArete();
            dessinRadial.changerAffichageCoArete(1);
            animation = new Animateur(sommetAAtteindre);
        }
    }

    public void executer(GrapheDessine grapheDessine)
    {
    }

    /**
     * Fills l with the path from the current vertex to numSommet, excluding the current vertex;
     * returns false when the target is not reachable.
     */
    private boolean initListeSommetAAtteindre(LinkedList l)
    {
        int sommet = numSommet;
        ArbrePCC arbreTest = dessinRadial.arbrePCC;
        while(true)
        {
            // A level of -1 means the target is not in this tree yet.
            if(arbreTest.niveauSommet(numSommet) != -1)
            {
                // Walking up through pere and inserting at the front yields the path in travel
                // order. Example: current 1, target 13 whose parent is 10, whose parent is 1: adds
                // 13, then 10, giving [10, 13].
                do
                {
                    l.addFirst(new Integer(sommet));
                    sommet = arbreTest.pere(sommet);
                }while(sommet != dessinRadial.sommetCourant);
                return true;
            }
            else
            {
                // The tree is rebuilt one level deeper. If the level count does not grow, the BFS
                // has already covered everything reachable and the target is not among it.
                int niv = arbreTest.nbrNiveaux();
                arbreTest = new ArbreBFS(dessinRadial.sommetCourant, niv + 1, dessinRadial.graphe);
                if(arbreTest.nbrNiveaux() == niv)
                {
                    //Le sommet cible ne fait pas partie du graphique..
                    dessinRadial.arbrePCC = null;
                    return false;
                }
                continue;
            }
        }
    }



    private class Animateur implements ActionListener
    {
        /**
         * Per-step fraction of the remaining distance that each vertex covers, indexed by step
         * number.
         */
        double []avancement;
        int delai = 50;
        DessinRadial dessinFinal;
        Iterator iteratorSommetAAtteindre;
        /**
         * 80 steps with a 50 ms timer delay give about 4 seconds per edge of the path.
         */
        final int NBR_ETAPE_DEFAUT = 80;
        int nbrEtapes = NBR_ETAPE_DEFAUT;
        int numEtapeCourante = 0;

        Timer timer;

        Animateur(LinkedList sommetAAtteindre)
        {
            initTableauAvancement(nbrEtapes);
            iteratorSommetAAtteindre = sommetAAtteindre.iterator();
            timer = new Timer(delai, this);
            if(iteratorSommetAAtteindre.hasNext())
                calculProchaineEtape();
            if(!timer.isRunning())
                timer.start();
        }


        /**
         * Each tick either moves every vertex one step or, at the last step, finishes the current
         * edge stage and starts the next one.
         */
        public void actionPerformed(ActionEvent e)
        {
            // Steps run from 1 to nbrEtapes-1, so reaching 79 ends the stage.
            if(numEtapeCourante >= nbrEtapes - 1)
            {
                timer.stop();
                // Copying the final layout snaps away any gap left by the easing.
                dessinRadial.tabNumSommet = dessinFinal.tabNumSommet;
                dessinRadial.positionSommet = dessinFinal.positionSommet;
                dessinRadial.sommetCourant = dessinFinal.sommetCourant;
                dessinRadial.indiceSommetPrecedent = dessinFinal.indiceSommetPrecedent;
                dessinRadial.indiceSommetSuivant = dessinFinal.indiceSommetSuivant;
                dessinRadial.arbrePCC = dessinFinal.arbrePCC;

                if(iteratorSommetAAtteindre.hasNext())
                {
                    calculProchaineEtape();
                    numEtapeCourante = 0;
                    timer.start();
                }
                else
                {
                    dessinRadial.changerAffichageCoArete(nivCoAretes);
                    animationEnCours = false;
                }
                jpanel.repaint();
                return;
            }

            numEtapeCourante++;

            for(int i = 0; i < dessinRadial.tabNumSommet.length; i++)
            {
                int numSommet = dessinRadial.tabNumSommet[i];
                // Vertices absent from the next layout stay where they are.
                if(dessinFinal.niveau(numSommet) != -1)
                    avancerPoint(numEtapeCourante, i);
            }
            jpanel.repaint();
        }


        /**
         * Each call moves a vertex by a fraction of its remaining distance, not of its starting
         * distance, so the gap shrinks step by step.
         */
        private void avancerPoint(int numEtapeCourante, int indiceNumSommetDessinRadial)
        {
            int numSommet = dessinRadial.tabNumSommet[indiceNumSommetDessinRadial];

            double positionRhoArrive = dessinFinal.longueur(numSommet);
            double positionThetaArrive = dessinFinal.angle(numSommet);

            double distanceRho = positionRhoArrive - dessinRadial.positionSommet[0][indiceNumSommetDessinRadial];
            double distanceTheta = positionThetaArrive - dessinRadial.positionSommet[1][indiceNumSommetDessinRadial];

            // The angle gap is wrapped into the range -180 to 180 so the vertex takes the shorter
            // arc. Example: from 350 to 10 the raw gap is -340, which becomes +20.
            if(distanceTheta > 180)  distanceTheta -= 360;
            if(distanceTheta < -180) distanceTheta += 360;

            dessinRadial.positionSommet[0][indiceNumSommetDessinRadial] += distanceRho * avancement[numEtapeCourante];
            dessinRadial.positionSommet[1][indiceNumSommetDessinRadial] += distanceTheta * avancement[numEtapeCourante];
        }


        private void calculProchaineEtape()
        {
            int numSommetAAtteindre = ((Integer)iteratorSommetAAtteindre.next()).intValue();

            //Construction d'un dessin "final"
            dessinFinal = new DessinRadial(dessinRadial.algoCalculDessinRadial(), dessinRadial.graphe, dessinRadial.etiquetage, dessinRadial.niveauZoom(), dessinRadial.distanceNiveau, numSommetAAtteindre, dessinRadial.arbrePCC);
            // The final layout is turned in 5-degree steps until the old centre is its previous
            // neighbour (sens true) or its next neighbour (sens false).
            while(dessinFinal.tabNumSommet[sens ? dessinFinal.indiceSommetPrecedent : dessinFinal.indiceSommetSuivant] != dessinRadial.sommetCourant)
            {
                for(int i = 1; i < dessinFinal.positionSommet[1].length; i++)
                {
                    dessinFinal.positionSommet[1][i] = (dessinFinal.positionSommet[1][i] + 5) % 360;
                    while(dessinFinal.positionSommet[1][i] < 0)
                        dessinFinal.positionSommet[1][i] += 360;
                }
                dessinFinal.trouverIndicePrecedentSuivant();
            }

            for(int i = 0; i < dessinRadial.tabNumSommet.length; i++)
            {
                int num = dessinRadial.tabNumSommet[i];
                if(dessinFinal.niveau(num) == -1)
                {
                    // Vertices absent from the next layout are marked SOMMET_NON_PRESENT, so they are
                    // neither animated nor matched again.
                    dessinRadial.tabNumSommet[i] = GrapheDessine.SOMMET_NON_PRESENT;
                }
            }
        }

        /**
         * avancement[i] = sin(i/(n-i)·π/n)^1.2 with n = 80. For example, i = 78 gives sin(39π/80),
         * about 0.999, so that step closes almost all of the remaining gap; i = 0 gives 0.
         */
        private void initTableauAvancement(int numEtape)
        {
            avancement = new double[nbrEtapes];
            for(int i = 0; i < nbrEtapes; i++)
                avancement[i] = Math.pow(
                        Math.sin(
                        		i * (1.0/(nbrEtapes-i)) * Math.PI / nbrEtapes
                        ), 1.2
                );
            return;
        }
    }

}
