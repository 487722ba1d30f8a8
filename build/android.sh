#!/usr/bin/env bash
# Android side of the build, run by Maven in generate-sources:
# unpacks the AARs (classes into target/classes, res for aapt), jetifies the ones built on the support
# library, compiles every res folder with Debian's aapt into one resource table and the R classes, and
# writes the config through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# AARs compiled against android.support.*
JETIFY="refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint permission-2.0.0"
# R classes the first commit holds itself
OWN_R="androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate com.teltetix.likeview"
# R packages of the project's modules, beside the app's own
MODULE_R="com.beltavo.voicesdk com.beltavo.voicebase com.supperclub.lib_chatroom com.lk.games.sdk"

mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-unpacked/$name
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    src=$aar
    for j in $JETIFY; do
      if [[ $name == $j* ]]; then
        src=$T/aar-unpacked/$name-jetified.aar
        java -cp "$T/jetifier/*" build/Jetify.java "$aar" "$src" >/dev/null
      fi
    done
    unzip -qo "$src" -d "$out"
    # aapt v1 knows no <id name=".."/> in values files
    for v in "$out"/res/values*/*.xml; do
      [ -f "$v" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$v"
    done
    touch "$out/.done"
  fi
  dest=$T/classes
  [[ $name == monitor-* ]] && dest=$T/test-classes   # androidx.test, for Robolectric only
  mkdir -p $dest
  if [ ! -f "$dest/.aar-$name" ]; then
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d $dest
    for jar in "$out"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $dest; done
    touch "$dest/.aar-$name"
  fi
done

res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
pkgs=()
for d in $T/aar-unpacked/*/; do
  [[ $d == */monitor-* ]] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [[ " $OWN_R " != *" $p "* ]] && pkgs+=("$p")
done
extra=$(printf '%s\n' $MODULE_R "${pkgs[@]}" | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FRAMEWORK --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.briviria.live
PROPS
